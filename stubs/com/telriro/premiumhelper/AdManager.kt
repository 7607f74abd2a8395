// Stand-in for the premium SDK's ad manager (published nowhere): it starts the ad network through the first commit's
// initializers and serves ads through the first commit's providers (ads/nativead2, app/ads/admob, ads/rewarded), which
// run over the ad network stand-ins: native and interstitial report no ad, a rewarded ad completes with its reward.
package com.telriro.premiumhelper

import ads.fullscreen.RequestCallback
import ads.nativead2.NativeAdManager
import ads.nativead2.NativeAdSource
import ads.rewarded.admob.AdMobRewardedProvider
import adunits.AdUnitIdsFactory
import android.app.Activity
import android.app.Application
import app.ads.admob.AdMobInterstitialProvider
import app.ixrotia.ads.AdMobInitializer
import app.ixrotia.ads.AppLovinInitializer
import com.telriro.ads.AdLoadError
import config.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import premiumhelper.PremiumHelperKeys
import java.util.Locale

class AdManager internal constructor(
    private val application: Application,
    private val phScope: CoroutineScope,
    private val configuration: RemoteConfig,
    analytics: PremiumAnalytics,
    private val isPremium: () -> Boolean,
) {
    private val adUnitIds = AdUnitIdsFactory(configuration)
    private val nativeAdManager = NativeAdManager(phScope, application, configuration, analytics)
    private val interstitialProvider = AdMobInterstitialProvider(phScope, configuration, analytics)
    private val rewardedProvider = AdMobRewardedProvider(phScope, configuration, analytics)

    val nativeAds: NativeAdSource get() = nativeAdManager

    internal fun initializeAdProvider() {
        val provider = configuration[PremiumHelperKeys.PH_ADS_PROVIDER].uppercase(Locale.ROOT)
        val initializer = if (provider == RemoteConfig.AdsProvider.APPLOVIN.name) {
            AppLovinInitializer(application, configuration)
        } else {
            AdMobInitializer(application, configuration)
        }
        phScope.launch {
            initializer.initializeAdProvider(configuration)
            nativeAdManager.onAdsProviderInit()
        }
    }

    fun showInterstitialAd(activity: Activity, callback: RequestCallback = RequestCallback()) {
        if (isPremium()) {
            callback.onShowFailed(AdLoadError.UserIsPremium)
            return
        }
        interstitialProvider.show(activity, adUnitIds.create().interstitialAdUnitId, callback)
    }

    fun showRewardedAd(activity: Activity, callback: RequestCallback) {
        rewardedProvider.show(activity, adUnitIds.create().rewardedAdUnitId, callback)
    }
}
