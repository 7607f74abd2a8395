/*
 * Chooses how a native ad view is decorated while its ad loads.
 */
package ads.nativead2

internal enum class DecorationType {
    NONE,
    SHIMMER
}
