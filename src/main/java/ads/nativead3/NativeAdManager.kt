/*
 * Loads AdMob native ads into views inflated from a binder's layout and reports progress to
 * callbacks. createNativeAdView inflates the layout first. loadNativeAd then builds an AdLoader
 * whose native-ad handler wraps the result in LoadedNativeAd, sends paid-event revenue to
 * analytics, binds the ad's assets into the view and notifies the callbacks. Failures, clicks and
 * impressions arrive through NativeAdListener instead. loadAd can also resume a coroutine
 * continuation, but loadNativeAd passes null, so on that path only the callbacks receive results.
 */
package ads.nativead3

import ads.nativead2.NativeAd2
import ads.nativead2.NativeAdCallbacks
import ads.nativead2.NativeAdProvider
import ads.nativead2.NativeAdView2
import ads.nativead2.NativeAdViewBinder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telriro.ads.AdLoadError
import com.telriro.ads.AdType
import com.telriro.ads.PaidAdEvent
import com.telriro.premiumhelper.PremiumAnalytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import com.taltator.ixrotia.R

internal class NativeAdManager(
    phScope: CoroutineScope,
    private val applicationContext: Context,
    private val analytics: PremiumAnalytics
) : NativeAdProvider(phScope) {

    /**
     * Forwards AdMob listener events to the optional callbacks. On failure it also resumes the
     * continuation with an exception, so a waiting caller gets the error instead of a result.
     */
    private class NativeAdListener(
        private val nativeAdsCallbacks: NativeAdCallbacks?,
        private val adView: NativeAdView2,
        private val continuation: Continuation<NativeAd2>?
    ) : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            Logger.error("[NativeAdManager] AdMob native ad loading failed. Error - ${error.message}")
            nativeAdsCallbacks?.onLoadingFailed(adView, AdLoadError.LoadFailed(error.message))
            // Only the error message is carried over into the RuntimeException, not the AdMob
            // error code.
            continuation?.resumeWithException(RuntimeException(error.message))
        }

        override fun onAdClicked() {
            Logger.info("[NativeAdManager] AdMob onAdClicked")
            nativeAdsCallbacks?.onAdClicked()
        }

        override fun onAdImpression() {
            Logger.info("[NativeAdManager] AdMob onAdImpression")
            nativeAdsCallbacks?.onAdImpression()
        }
    }

    override fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdCallbacks
    ) {
        // A null continuation makes this a callback-only load, with nothing suspended waiting on
        // the result.
        loadAd(adUnitId, adView, null, nativeAdsCallbacks)
    }

    private fun loadAd(
        adUnitId: String,
        adView: NativeAdView2,
        continuation: Continuation<NativeAd2>?,
        nativeAdsCallbacks: NativeAdCallbacks?
    ) {
        val adLoader = AdLoader.Builder(applicationContext, adUnitId)
            .forNativeAd { nativeAd ->
                Logger.info("[NativeAdManager] AdMob onAdLoaded")
                val loadedNativeAd = LoadedNativeAd(adView, nativeAd)
                // Each paid event from this ad becomes a PaidAdEvent whose source is the mediation
                // adapter class name, or null when responseInfo is absent.
                nativeAd.setOnPaidEventListener {
                    val adValue = PaidAdEvent.create(
                        adUnitId = adUnitId,
                        adFormat = AdType.NATIVE,
                        adValue = it,
                        adSource = nativeAd.responseInfo?.mediationAdapterClassName
                    )
                    analytics.onPaidImpression(adValue)
                }
                // Binding happens before onNativeAdLoaded, so callbacks receive a view that is
                // already filled with the ad's assets.
                bindNativeAd(adView.view, adView.viewBinder, nativeAd)
                nativeAdsCallbacks?.onNativeAdLoaded(loadedNativeAd)
                continuation?.resume(loadedNativeAd)
            }
            .withAdListener(NativeAdListener(nativeAdsCallbacks, adView, continuation))
            .build()
        Logger.info("[NativeAdManager] AdMob start ad loading. AdUnitId=$adUnitId")
        // This runs before the request is sent, so callbacks see the start before any loaded or
        // failed event for this load.
        nativeAdsCallbacks?.onLoadingStarted(adView)
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Inflates binder.layoutResourceId and wraps the inflated view with its binder
     */
    override fun createNativeAdView(binder: NativeAdViewBinder): NativeAdView2 {
        val layoutResourceId = binder.layoutResourceId
        // With a null root, layout params declared on the layout's root element are not applied
        // until the view is added to a parent.
        val view = LayoutInflater.from(applicationContext).inflate(layoutResourceId, null)
        return NativeAdView2(view, binder)
    }

    /**
     * Fills the views of the native ad view with the assets of nativeAd
     */
    private fun bindNativeAd(
        view: View,
        binder: NativeAdViewBinder,
        nativeAd: NativeAd
    ) {
        // The binder's layout must contain a NativeAdView with id native_ad_view, or the !! throws
        // NullPointerException. Title, body, rating, media and button views are optional and are
        // skipped by the safe calls when their ids are not found.
        val adView: NativeAdView = view.findViewById<NativeAdView>(R.id.native_ad_view)!!

        //Setting Title/headerText
        adView.findViewById<TextView?>(binder.titleTextViewId)?.let {
            it.text = nativeAd.headline
            // Registering the view as headlineView lets the SDK treat it as an ad asset, for
            // example for click handling.
            adView.headlineView = it
        }

        //Setting bodyText
        adView.findViewById<TextView?>(binder.bodyTextViewId)?.let {
            it.text = nativeAd.body
            adView.bodyView = it
        }

        //Setting rating
        adView.findViewById<RatingBar?>(binder.ratingBarId)?.let { ratingBar ->
            val rating = nativeAd.starRating?.toFloat() ?: 0f
            // A missing starRating becomes 0f and hides the bar. A rating of 4.5 shows the bar
            // with 4.5 stars and registers it as starRatingView.
            if (rating > 0) {
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = rating
                adView.starRatingView = ratingBar
            } else {
                ratingBar.visibility = View.GONE
            }
        }

        val icon = nativeAd.icon
        // Unlike the other assets, the icon view is required once the ad has an icon, and the !!
        // throws if the binder's id is missing. When the icon is null, the view's visibility is
        // left as the layout set it.
        if (icon != null) {
            adView.findViewById<ImageView>(binder.iconImageViewId)!!.let { iconView ->
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(icon.drawable)
                adView.iconView = iconView
            }
        }

        adView.findViewById<MediaView?>(binder.mediaViewId)?.let { mediaView ->
            val mediaContent = nativeAd.mediaContent
            // Without media content the media view is hidden and not registered with the
            // NativeAdView.
            if (mediaContent != null) {
                mediaView.visibility = View.VISIBLE
                mediaView.mediaContent = mediaContent
                adView.mediaView = mediaView
            } else {
                mediaView.visibility = View.GONE
            }
        }

        adView.findViewById<Button?>(binder.callToActionButtonId)?.let { callToActionButton ->
            val callToAction = nativeAd.callToAction
            // A null call-to-action hides the button, so no empty button is shown.
            if (callToAction != null) {
                callToActionButton.visibility = View.VISIBLE
                callToActionButton.text = callToAction
                adView.callToActionView = callToActionButton
            } else {
                callToActionButton.visibility = View.GONE
            }
        }

        // This is called only after every present asset view has been assigned, so the
        // registration covers all of them.
        adView.setNativeAd(nativeAd)
    }
}
