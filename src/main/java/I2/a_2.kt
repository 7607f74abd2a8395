package I2

/**
 * The native library is loaded in the companion's init, so it happens once, when the class is
 * first initialized.
 */
internal abstract class a_2 {
    private companion object {
        // Loads the native library when the class is first initialized
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
