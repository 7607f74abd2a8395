/*
 * Initializes AppLovin with MAX mediation and the app's SDK key, suspending until
 * AppLovinInitListener resumes the coroutine. Muting goes through the SDK instance's settings.
 */
package app.ixrotia.ads

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import config.RemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import com.taltator.ixrotia.R

class AppLovinInitializer(
    context: Context,
    configuration: RemoteConfig,
) : AdProviderInitializer(context, configuration) {
    override suspend fun initializeProviderSdk() {
        suspendCancellableCoroutine { cont ->
            AppLovinPrivacySettings.setHasUserConsent(true)
            val builder =
                AppLovinSdkInitializationConfiguration
                    .builder(context.getString(R.string.applovin_sdk_key))
                    .setMediationProvider("max")

            // Test device IDs come from the remote app config's optional debug data. If the bundle
            // or the key is missing, the result is null and no test IDs are set.
            val ids =
                configuration
                    .appConfig()
                    .debugData
                    ?.getStringArray("test_advertising_ids")
                    ?.toList()
            if (ids != null) {
                builder.setTestDeviceAdvertisingIds(ids)
            }

            // The listener resumes cont. If the SDK never calls back, the coroutine stays
            // suspended until it is cancelled.
            AppLovinSdk.getInstance(context).initialize(builder.build(), AppLovinInitListener(cont))
        }
    }

    override suspend fun setAdsMuted() =
        AppLovinSdk
            .getInstance(context)
            .settings
            .setMuted(true)
}
