package util.comparison

/**
 * Contains commonly used comparison functions.
 */
class ComparableTools : ComparableBase()
