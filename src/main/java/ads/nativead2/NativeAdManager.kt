package ads.nativead2

import adunits.AdUnitIdsFactory
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telriro.ads.AdLoadError
import com.telriro.ads.AdType
import com.telriro.premiumhelper.PremiumAnalytics
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.performance.PerformanceStats
import premiumhelper.R
import config.RemoteConfig
import reporting.AdErrorReporter
import Qf.a_2
import xe.Q

/**
 * Picks the provider and ad unit from configuration, decorates views, and wraps callbacks for
 * stats, analytics and error reporting.
 */
internal class NativeAdManager(
    private val phScope: Q,
    private val application: Application,
    private val configuration: RemoteConfig,
    private val analytics: PremiumAnalytics
) : NativeAdSource {
    private val providerFactory = NativeAdProviderFactory(phScope, application, analytics)
    private val requestBuilder = AdUnitIdsFactory(configuration)
    /**
     * Both are rebuilt by onConfigurationUpdated; a load already handed to the old provider stays
     * with it.
     */
    private var adsProvider = providerFactory.createProvider(configuration)
    private var requestConfig = requestBuilder.create()
    /**
     * A single start time for the whole manager; a load started before an earlier one finishes
     * replaces it, and both durations are measured from the later start.
     */
    private var loadStartTimeMillis = 0L

    override fun getNativeAd(viewBinder: NativeAdViewBinder): Cc.e_2<NativeAd2> {
        // Every call inflates a new shimmer-wrapped view; views are not reused.
        val adView = createShimmerAdView(viewBinder)
        return toObservable(adView)
    }

    /**
     * Creates an ad view with a Shimmer effect, supposed to be displayed while the real ad
     * is loading.
     */
    fun createShimmerAdView(viewBinder: NativeAdViewBinder): NativeAdView2 =
        createNativeAdView(viewBinder, DecorationType.SHIMMER)

    /**
     * Creates a native ad view from the given [NativeAdViewBinder].
     */
    fun createNativeAdView(binder: NativeAdViewBinder, decorationType: DecorationType): NativeAdView2 {
        a_2.a.a("[NativeAdManager] createNativeAdView: decorationType=$decorationType")
        // The provider builds the raw view; decoration returns a different NativeAdView2 that
        // wraps it.
        return adsProvider.createNativeAdView(binder).applyDecoration(decorationType)
    }

    /**
     * Loads a native ad into the given [adView]. The loading state is shown by the view's
     * decorator, if it has one.
     */
    fun loadNativeAd(adView: NativeAdView2, callbacks: NativeAdCallbacks) {
        a_2.a.a("[NativeAdManager] loadNativeAd")
        if (PremiumHelper.getInstance().isPremium()) {
            a_2.a.a("[NativeAdManager] User is premium.")
            // Reported straight to the caller, bypassing the wrapper: no duration, error report or
            // visibility change, so the view stays INVISIBLE.
            callbacks.onLoadingFailed(adView, AdLoadError.UserIsPremium)
            return
        }

        val adUnitId = getAdUnitId()

        // A blank ad unit fails here; the provider is never called with it.
        if (adUnitId.isBlank()) {
            AdLoadError.EmptyAdUnitId.log("[NativeAdManager]", AdType.NATIVE)
            callbacks.onLoadingFailed(adView, AdLoadError.EmptyAdUnitId)
            return
        }

        // Only wrapped callbacks reach the provider, so stats and decorator updates run for every
        // provider event.
        val wrappedCallbacks = wrapCallbacks(callbacks)
        adsProvider.loadNativeAd(adUnitId, adView, wrappedCallbacks)
    }

    fun onAdsProviderInit() {
        a_2.a.a("[NativeAdManager] onAdsProviderInitCompleted")
    }

    fun onConfigurationUpdated() {
        a_2.a.a("[NativeAdManager] onConfigurationUpdated")
        adsProvider = providerFactory.createProvider(configuration)
        // Ad unit ids are re-read only here; between updates requestConfig is cached.
        requestConfig = requestBuilder.create()
    }

    private fun getAdUnitId(): String {
        return requestConfig.nativeAdUnitId
    }

    private fun NativeAdView2.applyDecoration(decorationType: DecorationType): NativeAdView2 {
        val decoratedView = when(decorationType) {
            DecorationType.NONE -> {
                // NONE keeps the raw view and shows loading by toggling its visibility.
                NativeAdView2(view, viewBinder, PlainLoadingDecorator(view))
            }
            DecorationType.SHIMMER -> {
                val loadingView = LayoutInflater.from(view.context)
                    .inflate(R.layout.ph_native_shimmer_loading, null) as ViewGroup
                loadingView.addView(view, 0)
                // The returned view is the container; the decorator's sourceView is the raw ad
                // view.
                NativeAdView2(loadingView, viewBinder, ShimmerLoadingDecorator(view, loadingView))
            }
        }

        // Starts hidden either way; it becomes visible only through the decorator.
        decoratedView.view.visibility = View.INVISIBLE
        return decoratedView
    }

    /**
     * callbacks may be null; events are still logged, tracked and decorated.
     */
    private fun wrapCallbacks(callbacks: NativeAdCallbacks?): NativeAdCallbacks {
        return object : NativeAdCallbacks {
            override fun onNativeAdLoaded(nativeAd: NativeAd2) {
                a_2.a.a("[NativeAdManager] onLoadingCompleted")
                reportLoadDuration()
                callbacks?.onNativeAdLoaded(nativeAd)
                // The caller receives the ad before the decorator reveals the content.
                nativeAd.adView.decorator?.showContent()
            }

            override fun onLoadingStarted(adView: NativeAdView2) {
                a_2.a.a("[NativeAdManager] onLoadingStarted")
                loadStartTimeMillis = System.currentTimeMillis()
                PerformanceStats.getInstance().onNativeAdLoadStarted()
                callbacks?.onLoadingStarted(adView)
                adView.decorator?.showLoading()
            }

            override fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError) {
                a_2.a.q("[NativeAdManager] onLoadingFailed")
                reportLoadDuration()
                AdErrorReporter.reportError(application, "native_ad", error.message)
                callbacks?.onLoadingFailed(adView, error)
                // showContent first stops the shimmer, then the whole view is removed from layout;
                // for a shimmer view this is the container.
                adView.decorator?.showContent()
                adView.view.visibility = View.GONE
            }

            override fun onAdClicked() {
                a_2.a.a("[NativeAdManager] onNativeAdClicked")
                // Tracked even when no caller callbacks were given.
                analytics.trackAdClick(AdType.NATIVE)
                callbacks?.onAdClicked()
            }

            override fun onAdImpression() {
                a_2.a.a("[NativeAdManager] onAdImpression")
                analytics.trackAdImpression(AdType.NATIVE)
                callbacks?.onAdImpression()
            }
        }
    }

    private fun reportLoadDuration() {
        // Measured from the last onLoadingStarted; if none came, loadStartTimeMillis is 0 and the
        // reported value equals the current epoch millis.
        PerformanceStats.getInstance().onNativeAdLoadFinished(System.currentTimeMillis() - loadStartTimeMillis)
    }

    /**
     * Wraps loading a native ad into [adView] in a single that succeeds with the loaded ad
     * or fails with the load error.
     */
    fun toObservable(adView: NativeAdView2): Cc.e_2<NativeAd2> {
        return Cc.e_2
            .b { emitter -> loadNativeAdWithEmitter(adView, emitter) }
            .g(Ec.a_2.a())
    }

    /**
     * Listens for ad load success and errors.
     */
    private class NativeAdEmitterCallback(private val emitter: Cc.f_2<NativeAd2>) : NativeAdCallbackAdapter() {

        /**
         * Clicks and impressions use the adapter's no-ops; only the load outcome reaches the
         * emitter.
         */
        override fun onNativeAdLoaded(nativeAd: NativeAd2) {
            if (!emitter.a()) {
                emitter.onSuccess(nativeAd)
            }
        }

        override fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError) {
            if (!emitter.a()) {
                // The AdLoadError becomes a plain Throwable; only its message reaches subscribers.
                emitter.onError(Throwable(error.message))
            }
        }
    }

    private fun loadNativeAdWithEmitter(
        adView: NativeAdView2,
        emitter: Cc.f_2<NativeAd2>
    ) {
        val callbacks = NativeAdEmitterCallback(emitter)
        // Uses the full loadNativeAd path, so premium and blank-id checks reach the subscriber as
        // errors.
        loadNativeAd(adView, callbacks)
    }
}
