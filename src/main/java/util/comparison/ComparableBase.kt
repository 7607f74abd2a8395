package util.comparison

/**
 * Base for the commonly used comparison functions.
 */
open class ComparableBase : ComparableUtils()
