/*
 * Provides the AdMob steps for AdProviderInitializer. Initialization suspends until the SDK's
 * completion callback resumes it through AdMobInitListener, and muting turns on app-wide muted
 * audio.
 */
package app.ixrotia.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import config.RemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine

class AdMobInitializer(
    context: Context,
    configuration: RemoteConfig,
) : AdProviderInitializer(context, configuration) {
    override suspend fun initializeProviderSdk() =
        suspendCancellableCoroutine { cont ->
            MobileAds.initialize(context, AdMobInitListener(cont))
        }

    override suspend fun setAdsMuted() = MobileAds.setAppMuted(true)
}
