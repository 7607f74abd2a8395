/*
 * Runs an ad SDK's setup in a fixed order. The subclass initializes the provider SDK and suspends
 * until it finishes, and only then is muting applied, when the remote PH_INTERSTITIAL_MUTED flag
 * is true.
 */
package app.ixrotia.ads

import android.content.Context
import config.RemoteConfig
import premiumhelper.PremiumHelperKeys

/** Handles provider-specific SDK initialization and mute configuration. */
abstract class AdProviderInitializer(
    protected val context: Context,
    protected val configuration: RemoteConfig,
) {
    protected abstract suspend fun initializeProviderSdk()

    protected abstract suspend fun setAdsMuted()

    suspend fun initializeAdProvider(configuration: RemoteConfig) {
        initializeProviderSdk()
        // The flag is read from the method parameter, not from the configuration property given to
        // the constructor.
        if (configuration.get(PremiumHelperKeys.PH_INTERSTITIAL_MUTED)) {
            setAdsMuted()
        }
    }
}
