/*
 * Resumes a suspended coroutine with Unit once the AppLovin SDK reports initialization, and leaves
 * alone a continuation that is already resumed or cancelled.
 */
package app.ixrotia.ads

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class AppLovinInitListener(
    private val cont: CancellableContinuation<Unit>,
) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        if (cont.isActive) cont.resume(Unit)
    }
}
