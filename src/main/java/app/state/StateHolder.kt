/*
 * Holds one nullable HeldValue in Compose snapshot state, null at first, exposed only for reading.
 */
package app.state

import androidx.compose.material3.SnackbarData as HeldValue
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex

class StateHolder {

    private val mutex = Mutex()
    private val current = mutableStateOf<HeldValue?>(null)

    /**
     * Reading this during composition makes the caller recompose when the held value changes.
     */
    fun getCurrent(): HeldValue? = current.value

}
