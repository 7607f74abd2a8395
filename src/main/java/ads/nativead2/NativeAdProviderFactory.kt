/*
 * Picks the native ad back end from the remote config value of PH_ADS_PROVIDER and builds it with
 * the shared scope, application and analytics. The value maps to an AdsProvider constant, falling
 * back to the key's default when it does not match.
 */
package ads.nativead2

import ads.nativead3.NativeAdManager as AdMobNativeAdProvider
import android.app.Application
import ads.nativead.NativeAdManager as AppLovinNativeAdProvider
import com.telriro.premiumhelper.PremiumAnalytics
import premiumhelper.PremiumHelperKeys
import config.RemoteConfig
import config.RemoteConfig.AdsProvider
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.util.Locale

internal class NativeAdProviderFactory(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val analytics: PremiumAnalytics
) {

    fun createProvider(configuration: RemoteConfig): NativeAdProvider {
        val settings = configuration.get(
            PremiumHelperKeys.PH_ADS_PROVIDER.key,
            PremiumHelperKeys.PH_ADS_PROVIDER.defaultValue
        ) as String

        val providerSetting = try {
            // Upper-casing with Locale.ROOT avoids locale-dependent case mapping, so "admob" and
            // "AdMob" both become ADMOB.
            AdsProvider.valueOf(settings.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Invalid remote value for for '${PremiumHelperKeys.PH_ADS_PROVIDER.key}':" +
                        " $settings. Returning key's default value."
            )

            // The default goes through the same upper-casing and valueOf, so it must itself name
            // an AdsProvider constant.
            AdsProvider.valueOf(
                (PremiumHelperKeys.PH_ADS_PROVIDER.defaultValue as String).uppercase(
                    Locale.ROOT
                )
            )
        }

        // The when covers every AdsProvider constant, so adding one requires a new branch here.
        return when(providerSetting) {
            AdsProvider.ADMOB -> AdMobNativeAdProvider(phScope, application, analytics)
            AdsProvider.APPLOVIN -> AppLovinNativeAdProvider(phScope, application, analytics)
        }
    }
}
