/*
 * Builds native ad views wrapped in a loading decoration, loads ads into them through a provider
 * chosen from remote configuration, and exposes a load as an RxJava Single. getNativeAd makes a
 * shimmer view and passes it to toObservable, whose emitter callback goes through loadNativeAd.
 * That method turns away premium users and blank ad unit ids, then gives the provider a wrapper
 * around the caller's callbacks. The wrapper times the load, reports errors, tracks clicks and
 * impressions, and switches the decorator between loading and content. onConfigurationUpdated
 * rebuilds the provider and the ad unit config together, and later view creation and loads use the
 * new ones.
 */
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
import com.taltator.ixrotia.R
import config.RemoteConfig
import reporting.AdErrorReporter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class NativeAdManager(
    private val phScope: CoroutineScope,
    private val application: Application,
    private val configuration: RemoteConfig,
    private val analytics: PremiumAnalytics
) : NativeAdSource {
    private val providerFactory = NativeAdProviderFactory(phScope, application, analytics)
    private val requestBuilder = AdUnitIdsFactory(configuration)
    private var adsProvider = providerFactory.createProvider(configuration)
    private var requestConfig = requestBuilder.create()
    /**
     * Shared by every load through this manager: set on each loading start, and reportLoadDuration
     * subtracts it from the current time, so a start at 1000 and a finish at 1450 reports 450.
     */
    private var loadStartTimeMillis = 0L

    override fun getNativeAd(viewBinder: NativeAdViewBinder): Single<NativeAd2> {
        // The view starts INVISIBLE, and the decorator reveals it once the provider reports that
        // loading started.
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
        Timber.d("[NativeAdManager] createNativeAdView: decorationType=$decorationType")
        // The provider builds the bare view from the binder, and applyDecoration wraps it and
        // hides it.
        return adsProvider.createNativeAdView(binder).applyDecoration(decorationType)
    }

    /**
     * Loads a native ad into the given [adView]. The loading state is shown by the view's
     * decorator, if it has one.
     */
    fun loadNativeAd(adView: NativeAdView2, callbacks: NativeAdCallbacks) {
        Timber.d("[NativeAdManager] loadNativeAd")
        // Premium users fail with UserIsPremium before any ad unit lookup or provider call.
        if (PremiumHelper.getInstance().isPremium()) {
            Timber.d("[NativeAdManager] User is premium.")
            callbacks.onLoadingFailed(adView, AdLoadError.UserIsPremium)
            return
        }

        val adUnitId = getAdUnitId()

        // Blank covers empty and whitespace-only ids. Early failures go to the raw callbacks, so
        // they report no duration, send nothing to AdErrorReporter and leave the view INVISIBLE.
        if (adUnitId.isBlank()) {
            AdLoadError.EmptyAdUnitId.log("[NativeAdManager]", AdType.NATIVE)
            callbacks.onLoadingFailed(adView, AdLoadError.EmptyAdUnitId)
            return
        }

        // The provider sees only the wrapper, so timing, analytics and decorator switching happen
        // for every event it reports.
        val wrappedCallbacks = wrapCallbacks(callbacks)
        adsProvider.loadNativeAd(adUnitId, adView, wrappedCallbacks)
    }

    fun onAdsProviderInit() {
        Timber.d("[NativeAdManager] onAdsProviderInitCompleted")
    }

    fun onConfigurationUpdated() {
        Timber.d("[NativeAdManager] onConfigurationUpdated")
        adsProvider = providerFactory.createProvider(configuration)
        requestConfig = requestBuilder.create()
    }

    private fun getAdUnitId(): String {
        return requestConfig.nativeAdUnitId
    }

    private fun NativeAdView2.applyDecoration(decorationType: DecorationType): NativeAdView2 {
        val decoratedView = when(decorationType) {
            DecorationType.NONE -> {
                NativeAdView2(view, viewBinder, PlainLoadingDecorator(view))
            }
            DecorationType.SHIMMER -> {
                // The layout is inflated with no parent, then the bare ad view is inserted at
                // index 0, so it becomes the first child and is drawn beneath the layout's other
                // children.
                val loadingView = LayoutInflater.from(view.context)
                    .inflate(R.layout.ph_native_shimmer_loading, null) as ViewGroup
                loadingView.addView(view, 0)
                // The wrapper becomes the view to attach, while the decorator's sourceView stays
                // the bare ad view that getDisplayView returns.
                NativeAdView2(loadingView, viewBinder, ShimmerLoadingDecorator(view, loadingView))
            }
        }

        // The shimmer decorator's showLoading makes the wrapper visible, while the plain decorator
        // keeps the view hidden until showContent.
        decoratedView.view.visibility = View.INVISIBLE
        return decoratedView
    }

    private fun wrapCallbacks(callbacks: NativeAdCallbacks?): NativeAdCallbacks {
        return object : NativeAdCallbacks {
            override fun onNativeAdLoaded(nativeAd: NativeAd2) {
                Timber.d("[NativeAdManager] onLoadingCompleted")
                reportLoadDuration()
                // The caller is told before showContent runs, so it sees the view still in its
                // loading state.
                callbacks?.onNativeAdLoaded(nativeAd)
                nativeAd.adView.decorator?.showContent()
            }

            override fun onLoadingStarted(adView: NativeAdView2) {
                Timber.d("[NativeAdManager] onLoadingStarted")
                loadStartTimeMillis = System.currentTimeMillis()
                PerformanceStats.getInstance().onNativeAdLoadStarted()
                callbacks?.onLoadingStarted(adView)
                adView.decorator?.showLoading()
            }

            override fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError) {
                Timber.w("[NativeAdManager] onLoadingFailed")
                reportLoadDuration()
                AdErrorReporter.reportError(application, "native_ad", error.message)
                callbacks?.onLoadingFailed(adView, error)
                adView.decorator?.showContent()
                // showContent first stops the shimmer, then GONE removes the whole ad from the
                // layout.
                adView.view.visibility = View.GONE
            }

            override fun onAdClicked() {
                Timber.d("[NativeAdManager] onNativeAdClicked")
                analytics.trackAdClick(AdType.NATIVE)
                callbacks?.onAdClicked()
            }

            override fun onAdImpression() {
                Timber.d("[NativeAdManager] onAdImpression")
                analytics.trackAdImpression(AdType.NATIVE)
                callbacks?.onAdImpression()
            }
        }
    }

    private fun reportLoadDuration() {
        PerformanceStats.getInstance().onNativeAdLoadFinished(System.currentTimeMillis() - loadStartTimeMillis)
    }

    /**
     * Wraps loading a native ad into [adView] in a single that succeeds with the loaded ad
     * or fails with the load error.
     */
    fun toObservable(adView: NativeAdView2): Single<NativeAd2> {
        // Single.create runs the load on each subscription, so subscribing twice starts two loads
        // into the same adView; observeOn delivers the result on the Android main thread.
        return Single
            .create { emitter -> loadNativeAdWithEmitter(adView, emitter) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Listens for ad load success and errors.
     */
    private class NativeAdEmitterCallback(private val emitter: SingleEmitter<NativeAd2>) : NativeAdCallbackAdapter() {

        override fun onNativeAdLoaded(nativeAd: NativeAd2) {
            // Results arriving after the subscriber disposed are dropped.
            if (!emitter.isDisposed) {
                emitter.onSuccess(nativeAd)
            }
        }

        override fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError) {
            if (!emitter.isDisposed) {
                // Only the error's message survives; the AdLoadError type is not carried in the
                // Throwable.
                emitter.onError(Throwable(error.message))
            }
        }
    }

    private fun loadNativeAdWithEmitter(
        adView: NativeAdView2,
        emitter: SingleEmitter<NativeAd2>
    ) {
        val callbacks = NativeAdEmitterCallback(emitter)
        loadNativeAd(adView, callbacks)
    }
}
