package I4

/**
 * Decorates [c_2] instances.
 */
internal interface d_2 {
    /**
     * Decorates [windowSdkExtensions] and returns the instance to use.
     */
    fun decorate(windowSdkExtensions: c_2): c_2
}
