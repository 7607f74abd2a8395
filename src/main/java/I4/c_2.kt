package I4

import androidx.window.WindowSdkExtensions

internal abstract class c_2 {
    /**
     * Read once per instance, at the time it is built.
     */
    val version: Int = WindowSdkExtensions.getInstance().extensionVersion

    companion object {
        /**
         * Decorator applied to every instance created by [createExtensions].
         */
        private var decorator: d_2 = a_2

        /**
         * Creates a new default instance of [c_2] decorated by [decorator].
         */
        internal fun createExtensions(): c_2 {
            // Each call builds a new anonymous subclass and then passes it through the current
            // decorator.
            return decorator.decorate(object : c_2() {})
        }
    }
}
