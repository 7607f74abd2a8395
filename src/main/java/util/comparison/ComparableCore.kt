package util.comparison

/**
 * Root of the comparison helpers; it holds no functions of its own.
 */
open class ComparableCore
