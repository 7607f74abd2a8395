/*
 * Loads AppLovin MAX native ads and builds the views they render into, as this program's
 * NativeAdProvider. createNativeAdView turns a NativeAdViewBinder into a MaxNativeAdView wrapped
 * in a NativeAdView2, and loadNativeAd hands that wrapper to a new loader for each request. Each
 * request reports start, click, load and failure through NativeAdCallbacks, and revenue events
 * from each loader are forwarded to PremiumAnalytics. A view has to be created before a load,
 * because the loader is given the MaxNativeAdView that the wrapper displays.
 */
package ads.nativead

import ads.nativead2.NativeAd2
import ads.nativead2.NativeAdCallbacks
import ads.nativead2.NativeAdProvider
import ads.nativead2.NativeAdView2
import ads.nativead2.NativeAdViewBinder
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.telriro.ads.AdLoadError
import com.telriro.ads.PaidAdEvent
import com.telriro.ads.AdType
import com.telriro.premiumhelper.PremiumAnalytics
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class NativeAdManager(
    phScope: CoroutineScope,
    applicationContext: Context,
    private val analytics: PremiumAnalytics,
) : NativeAdProvider(phScope) {

    private val context = applicationContext

    override fun createNativeAdView(binder: NativeAdViewBinder): NativeAdView2 {
        val bcb = MaxNativeAdViewBinder.Builder(binder.layoutResourceId)
        // An id of zero or below is treated as absent and its setter is skipped; for example, a
        // binder with titleTextViewId = 0 gives a layout with no title view bound.
        if (binder.titleTextViewId > 0) {
            bcb.setTitleTextViewId(binder.titleTextViewId)
        }
        if (binder.bodyTextViewId > 0) {
            bcb.setBodyTextViewId(binder.bodyTextViewId)
        }
        if (binder.advertiserId > 0) {
            bcb.setAdvertiserTextViewId(binder.advertiserId)
        }
        if (binder.iconImageViewId > 0) {
            bcb.setIconImageViewId(binder.iconImageViewId)
        }
        if (binder.callToActionButtonId > 0) {
            bcb.setCallToActionButtonId(binder.callToActionButtonId)
        }
        if (binder.mediaViewId > 0) {
            bcb.setMediaContentViewGroupId(binder.mediaViewId)
        }
        if (binder.optionsContainerId > 0) {
            bcb.setOptionsContentViewGroupId(binder.optionsContainerId)
        }

        val bp = bcb.build()
        // The view is built with the application context that this manager holds, not with an
        // activity.
        val nativeAdView = MaxNativeAdView(bp, context)
        return NativeAdView2(nativeAdView, binder)
    }

    override fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdCallbacks
    ) {
        // With a null continuation, results reach the caller only through nativeAdsCallbacks.
        requestAd(adUnitId, adView, null, nativeAdsCallbacks)
    }

    private fun requestAd(
        adUnitId: String,
        adView: NativeAdView2,
        continuation: CancellableContinuation<NativeAd2>?,
        nativeAdsCallbacks: NativeAdCallbacks?
    ) {
        // A new loader is made for every request, so its listeners and destroy calls affect only
        // this load.
        val loader = MaxNativeAdLoader(adUnitId)
        // Each revenue event this loader reports is turned into a paid-impression event by
        // trackRevenue.
        loader.setRevenueListener { ad -> trackRevenue(adUnitId, ad) }
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdClicked(ad: MaxAd) {
                Logger.info("[NativeAdManager] Applovin onNativeAdClicked")
                nativeAdsCallbacks?.onAdClicked()

            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Logger.error("[NativeAdManager] Applovin native ad loading failed. Error - ${error.message}")
                nativeAdsCallbacks?.onLoadingFailed(
                    adView,
                    AdLoadError.LoadFailed(error.message)
                )
                // Callbacks are told first, then any waiting coroutine fails with the MAX error
                // message, and the loader is released because this request is finished.
                continuation?.resumeWithException(RuntimeException(error.message))
                loader.destroy()

            }

            override fun onNativeAdLoaded(
                nativeAdView: MaxNativeAdView?,
                ad: MaxAd
            ) {
                Logger.info("[NativeAdManager] Applovin onNativeAdLoaded")
                // A load that delivers no view counts as a failure: callbacks and continuation get
                // the same path as a load error, and both the delivered ad and the loader are
                // destroyed.
                if (nativeAdView == null) {
                    Logger.error("[NativeAdManager] Applovin native ad view is null")
                    nativeAdsCallbacks?.onLoadingFailed(adView, AdLoadError.LoadFailed("MaxNativeAdView is null."))
                    continuation?.resumeWithException(RuntimeException("MaxNativeAdView is null."))
                    loader.destroy(ad)
                    loader.destroy()
                } else {
                    // On success the wrapper keeps the caller's NativeAdView2 rather than the view
                    // that MAX passed in.
                    val loadedAd = LoadedNativeAd(adView, ad)
                    nativeAdsCallbacks?.onNativeAdLoaded(loadedAd)
                    continuation?.resume(loadedAd)
                }
            }


        })
        Logger.info("[NativeAdManager] Applovin start ad loading. AdUnitId=$adUnitId")
        // onLoadingStarted fires before loadAd, so it comes before any loaded or failed callback
        // for this request.
        nativeAdsCallbacks?.onLoadingStarted(adView)
        // The ad's own view, inside a shimmer container when decorated; a view that is not a
        // MaxNativeAdView is passed as null.
        loader.loadAd(adView.getDisplayView() as? MaxNativeAdView)
    }

    /**
     * Tags the event as NATIVE for this ad unit and hands it to analytics.onPaidImpression.
     */
    private fun trackRevenue(adUnitId: String, ad: MaxAd) {
        val adValue = PaidAdEvent.create(adUnitId, AdType.NATIVE, ad)
        analytics.onPaidImpression(adValue)
    }
}
