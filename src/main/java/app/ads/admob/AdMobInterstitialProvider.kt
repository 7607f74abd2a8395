/*
 * Loads and shows AdMob interstitials on top of the shared fullscreen provider base. Loading runs
 * as a coroutine on the main thread that stays suspended until the AdMob load callback resumes it,
 * so the returned Job finishes only after the load succeeds or fails. The load callback gives the
 * provider the ad or null, notifies the LoadingCallback, and attaches a paid-event listener that
 * sends revenue to analytics. Showing connects each AdMob fullscreen event to the RequestCallback
 * and then calls show.
 */
package app.ads.admob

import android.app.Activity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.fullscreen.RequestCallback
import com.telriro.ads.AdLoadError
import com.telriro.ads.AdType
import com.telriro.ads.PaidAdEvent

import com.telriro.premiumhelper.PremiumAnalytics

import config.RemoteConfig

import ads.fullscreen.FullscreenAdProvider

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import ads.loading.LoadingCallback

import logging.Logger

internal class AdMobInterstitialProvider(
    phScope: CoroutineScope,
    private val configuration: RemoteConfig,
    private val analytics: PremiumAnalytics
) : FullscreenAdProvider<InterstitialAd>(phScope) {

    /**
     * The Job is returned before loading ends. Cancelling it cancels the suspended continuation,
     * which the load callback then sees as inactive.
     */
    override suspend fun loadFullscreenAdInternal(activity: Activity, adId: String, callback: LoadingCallback): Job {
        return phScope.launch(Dispatchers.Main) {
            prepareForLoading()
            callback.onLoadingStarted()
            Logger.debug("$tag AdMob start ad loading. AdUnitId=$adId")

            // suspends until the load callback resumes it
            suspendCancellableCoroutine<Unit> {
                val request = AdRequest.Builder().build()
                // The continuation goes into the callback, which resumes it on both success and
                // failure while it is still active.
                InterstitialAd.load(activity, adId, request, newLoadCallback(activity, adId, callback, it))
            }
        }
    }

    private fun newLoadCallback(activity: Activity, adId: String, callback: LoadingCallback, cont: CancellableContinuation<Unit>): InterstitialAdLoadCallback =
        InterstitialLoadCallback(cont, this, callback, activity, adId)

    /**
     * The fullscreen callback is set before show is called. Each AdMob event is logged and then
     * passed to the matching RequestCallback method.
     */
    override fun showAd(activity: Activity, interstitial: InterstitialAd, requestCallback: RequestCallback) {
        interstitial.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Logger.debug("$tag AdMob onAdClicked")
                requestCallback.onClick()
            }

            override fun onAdDismissedFullScreenContent() {
                Logger.debug("$tag AdMob onAdDismissedFullScreenContent")
                requestCallback.onDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Logger.debug("$tag AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
                // AdMob errors are converted to the SDK's AdLoadError before being passed on.
                requestCallback.onShowFailed(error.mapToPhAdError())
            }

            override fun onAdImpression() {
                Logger.debug("$tag AdMob onAdImpression")
                requestCallback.onImpression()
            }

            override fun onAdShowedFullScreenContent() {
                Logger.debug("$tag AdMob onAdShowedFullScreenContent")
                requestCallback.onShown()
            }
        }
        interstitial.show(activity)
    }

    /**
     * Carries AdMob's load result back to the waiting coroutine. It keeps the activity so failures
     * can be reported, and the requested ad unit id so paid events are tagged with it.
     */
    private class InterstitialLoadCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val provider: AdMobInterstitialProvider,
        private val loadingCallback: LoadingCallback,
        private val activity: Activity,
        private val adId: String
    ) :
        InterstitialAdLoadCallback() {

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            // An inactive continuation means the loading Job was cancelled or has already
            // finished, so the result is dropped rather than resumed.
            if (continuation.isActive) {
                Logger.debug("${provider.tag} AdMob interstitial loaded. AdUnitId=${interstitialAd.adUnitId}")

                // The listener is attached before the ad is stored, so paid events from the ad
                // that is handed over are reported.
                interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
                    reportPaidEvent(adId, interstitialAd, provider, adValue)
                }

                provider.setLoadedAd(interstitialAd)
                loadingCallback.onLoaded()
                // Resuming with success lets the launched Job complete.
                continuation.resumeWith(Result.success(Unit))
            } else {
                // The loaded ad is thrown away: the provider is cleared and listeners are told
                // that loading failed.
                Logger.warn("${provider.tag} onAdLoaded. Job not active. Return")
                loadingCallback.onLoadingFailed(activity, AdLoadError.LoadFailed("Loading scope isn't active"))
                provider.setLoadedAd(null)
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            if (continuation.isActive) {
                Logger.error("${provider.tag} AdMob interstitial loading failed. Error - ${error.message}")
                provider.setLoadedAd(null)
                loadingCallback.onLoadingFailed(activity, AdLoadError.LoadFailed(error.message))
                // A failure also resumes with success, so the Job completes normally and the error
                // reaches callers only through onLoadingFailed.
                continuation.resumeWith(Result.success(Unit))
            } else {
                Logger.debug("${provider.tag} onAdFailedToLoad. Job not active. Return")
                // Handled the same way as a late successful load: a failure with a fixed message
                // is reported and the provider is cleared.
                loadingCallback.onLoadingFailed(activity, AdLoadError.LoadFailed("Loading scope isn't active"))
                provider.setLoadedAd(null)
            }
        }

        private companion object {
            /**
             * Builds a paid-impression event from the requested ad unit id, the ad's value and the
             * mediation adapter class name in the response info, then passes it to the provider's
             * analytics.
             */
            private fun reportPaidEvent(
                adUnitId: String,
                ad: InterstitialAd,
                provider: AdMobInterstitialProvider,
                adValue: AdValue
            ) {
                val adInfo = PaidAdEvent.create(
                    adUnitId,
                    AdType.INTERSTITIAL,
                    adValue,
                    ad.responseInfo.mediationAdapterClassName
                )
                provider.analytics.onPaidImpression(adInfo)
            }
        }
    }
}
