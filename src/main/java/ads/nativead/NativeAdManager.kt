package ads.nativead

import adcore.BaseNativeAdManager
import adcore.LoadedAd
import adcore.NativeAdBinder
import adcore.NativeAdCallbacks
import adcore.NativeAdView
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.telriro.ads.AdError
import com.telriro.ads.AdResult
import com.telriro.ads.AdType
import com.telriro.premiumhelper.PremiumAnalytics
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NativeAdManager(
    phScope: CoroutineScope,
    applicationContext: Context,
    private val analytics: PremiumAnalytics,
) : BaseNativeAdManager(phScope) {

    private val context = applicationContext

    /**
     * Only ids above zero are bound, so zero or a negative id leaves that asset unset in the
     * layout.
     */
    override fun createNativeAdView(binder: NativeAdBinder): NativeAdView {
        val bcb = MaxNativeAdViewBinder.Builder(binder.layoutId)
        if (binder.titleId > 0) {
            bcb.setTitleTextViewId(binder.titleId)
        }
        if (binder.bodyId > 0) {
            bcb.setBodyTextViewId(binder.bodyId)
        }
        if (binder.advertiserId > 0) {
            bcb.setAdvertiserTextViewId(binder.advertiserId)
        }
        if (binder.iconId > 0) {
            bcb.setIconImageViewId(binder.iconId)
        }
        if (binder.callToActionId > 0) {
            bcb.setCallToActionButtonId(binder.callToActionId)
        }
        if (binder.mediaContentId > 0) {
            bcb.setMediaContentViewGroupId(binder.mediaContentId)
        }
        if (binder.optionsContentId > 0) {
            bcb.setOptionsContentViewGroupId(binder.optionsContentId)
        }

        val bp = bcb.build()
        // Uses the application context given to the constructor rather than an activity.
        val nativeAdView = MaxNativeAdView(bp, context)
        return NativeAdView(nativeAdView, binder)
    }

    override fun loadAd(
        adUnitId: String,
        adView: NativeAdView,
        nativeAdsCallbacks: NativeAdCallbacks
    ) {
        requestAd(adUnitId, adView, null, nativeAdsCallbacks)
    }

    /**
     * Either callbacks or a continuation may be null; both are notified when present. loadAd
     * passes a null continuation.
     */
    private fun requestAd(
        adUnitId: String,
        adView: NativeAdView,
        continuation: CancellableContinuation<LoadedAd>?,
        nativeAdsCallbacks: NativeAdCallbacks?
    ) {
        // A new loader is created for every request, with its own listeners.
        val loader = MaxNativeAdLoader(adUnitId)
        loader.setRevenueListener { ad -> trackRevenue(adUnitId, ad) }
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdClicked(ad: MaxAd) {
                Logger.info("[NativeAdManager] Applovin onNativeAdClicked")
                nativeAdsCallbacks?.onAdClicked()

            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Logger.error("[NativeAdManager] Applovin native ad loading failed. Error - ${error.message}")
                nativeAdsCallbacks?.onAdFailed(
                    adView,
                    AdError.Message(error.message)
                )
                // resumeWithException must not be reached twice for one continuation; each request
                // has a single listener.
                continuation?.resumeWithException(RuntimeException(error.message))

            }

            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd
            ) {
                Logger.info("[NativeAdManager] Applovin onNativeAdLoaded")
                // A load reported with no view counts as a failure, sent to both callbacks and
                // continuation.
                if (nativeAdView == null) {
                    Logger.error("[NativeAdManager] Applovin native ad view is null")
                    nativeAdsCallbacks?.onAdFailed(adView, AdError.Message("MaxNativeAdView is null."))
                    continuation?.resumeWithException(RuntimeException("MaxNativeAdView is null."))
                } else {
                    // Wraps the caller's NativeAdView, not the view that was passed into this
                    // callback.
                    val loadedAd = LoadedNativeAd(adView, ad)
                    nativeAdsCallbacks?.onAdLoaded(loadedAd)
                    continuation?.resume(loadedAd)
                }
            }


        })
        Logger.info("[NativeAdManager] Applovin start ad loading. AdUnitId=$adUnitId")
        // Callers are told of loading before the request starts, so onAdLoading always comes
        // before the result.
        nativeAdsCallbacks?.onAdLoading(adView)
        // A view that is not a MaxNativeAdView is passed as null.
        loader.loadAd(adView.view as? MaxNativeAdView)
    }

    private fun trackRevenue(adUnitId: String, ad: MaxAd) {
        // Each revenue event is reported as a native ad result under the requested ad unit id.
        val adValue = AdResult.create(adUnitId, AdType.NATIVE, ad)
        analytics.trackAd(adValue)
    }
}
