package ads.nativead2

import admob.AdMobNativeAdProvider
import android.app.Application
import applovin.AppLovinNativeAdProvider
import com.telriro.premiumhelper.PremiumAnalytics
import premiumhelper.PremiumHelperKeys
import config.RemoteConfig
import config.RemoteConfig.AdsProvider
import Qf.a_2
import xe.Q
import java.util.Locale

internal class NativeAdProviderFactory(
    private val phScope: Q,
    private val application: Application,
    private val analytics: PremiumAnalytics
) {

    fun createProvider(configuration: RemoteConfig): NativeAdProvider {
        val settings = configuration.get(
            configuration,
            PremiumHelperKeys.PH_ADS_PROVIDER.key,
            PremiumHelperKeys.PH_ADS_PROVIDER.defaultValue
        ) as String

        // Matching ignores case: "admob" and "AdMob" both map to ADMOB. Locale.ROOT keeps
        // uppercasing stable under locales such as Turkish, where 'i' would not become 'I'.
        val providerSetting = try {
            AdsProvider.valueOf(settings.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            a_2.a.c(
                "Invalid remote value for for '${PremiumHelperKeys.PH_ADS_PROVIDER.key::class.java.simpleName}':" +
                        " $settings. Returning key's default value."
            )

            // The default is parsed the same way; if it were not a valid AdsProvider name, this
            // would throw.
            AdsProvider.valueOf(
                (PremiumHelperKeys.PH_ADS_PROVIDER.defaultValue as String).uppercase(
                    Locale.ROOT
                )
            )
        }

        // Exhaustive over AdsProvider, so a new provider value must be handled here to compile.
        return when(providerSetting) {
            AdsProvider.ADMOB -> AdMobNativeAdProvider(phScope, application, analytics)
            AdsProvider.APPLOVIN -> AppLovinNativeAdProvider(phScope, application, analytics)
        }
    }
}
