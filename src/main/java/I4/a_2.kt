package I4

/**
 * Default decorator, used as the initial decorator of [c_2].
 */
internal object a_2 : d_2 {
    /**
     * Returns [windowSdkExtensions] as is
     */
    override fun decorate(windowSdkExtensions: c_2): c_2 {
        // Hands back the same instance without wrapping it, so the value is unchanged.
        return windowSdkExtensions
    }
}
