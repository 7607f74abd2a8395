/*
 * Resumes a suspended coroutine with Unit when the AdMob SDK reports that its initialization has
 * finished.
 */
package app.ixrotia.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class AdMobInitListener(
    private val cont: CancellableContinuation<Unit>,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        // Skips a continuation that is already resumed or cancelled, since resuming one twice
        // throws.
        if (cont.isActive) cont.resume(Unit)
    }
}
