package util.comparison

/**
 * Utils contain commonly used comparison functions.
 */
open class ComparableUtils : ComparableCore() {
    companion object {
        @JvmStatic
        inline fun <T : Comparable<in T>> max(a: T, b: T): T {
            // On a tie, a is returned, so the first argument wins.
            return if (a >= b) a else b
        }
    }

}
