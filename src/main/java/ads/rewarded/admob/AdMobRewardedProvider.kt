/*
 * Loads and shows AdMob rewarded ads for the fullscreen provider base class. A load runs in a
 * coroutine launched from phScope on the main dispatcher. It calls prepareForLoading, then
 * suspends until the load callback resumes it. That callback stores the result through
 * setLoadedAd, reports to the LoadingCallback and, on success, attaches a listener that forwards
 * paid-impression revenue to analytics. showAd first registers content callbacks that relay click,
 * impression, show and dismiss events to the RequestCallback. It then shows the ad with a listener
 * that turns the earned RewardItem into a UserReward and passes it to deliverReward.
 */
package ads.rewarded.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.telriro.ads.AdType
import com.telriro.ads.AdLoadError
import com.telriro.ads.PaidAdEvent
import com.telriro.premiumhelper.PremiumAnalytics
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ads.loading.LoadingCallback
import config.RemoteConfig
import app.ads.admob.mapToPhAdError
import ads.fullscreen.FullscreenAdProvider
import ads.fullscreen.RequestCallback
import ads.fullscreen.UserReward
import logging.Logger

class AdMobRewardedProvider(
    phScope: CoroutineScope,
    private val configuration: RemoteConfig,
    private val analytics: PremiumAnalytics
) : FullscreenAdProvider<RewardedAd>(phScope) {

    /**
     * Runs from the listener passed to show in showAd, and copies the SDK reward's type and amount
     * unchanged into the provider's own UserReward type.
     */
    private fun handleRewardEarned(rewardItem: RewardItem) {
        Logger.debug("$tag AdMob onUserEarnedReward")
        val userReward = UserReward(type = rewardItem.type, amount = rewardItem.amount)
        deliverReward(userReward)
    }

    private fun buildLoadCallback(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback,
        continuation: CancellableContinuation<Unit>
    ): RewardedAdLoadCallback {
        return object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // An inactive continuation means the loading coroutine was cancelled, so the load
                // counts as failed, any stored ad is cleared, and the continuation is left alone.
                if (!continuation.isActive) {
                    Logger.debug("$tag onAdFailedToLoad. Job not active. Return")
                    loadingCallback.onLoadingFailed(
                        activity,
                        AdLoadError.LoadFailed(message = "Loading scope isn't active")
                    )
                    setLoadedAd(null)
                    return
                }
                Logger.error("$tag AdMob rewardedAd loading failed. Error - ${error.message}")
                setLoadedAd(null)
                loadingCallback.onLoadingFailed(
                    activity = activity,
                    error = AdLoadError.LoadFailed(error.message)
                )
                // Resumes with success even on failure, so the launched job ends normally and the
                // error reaches callers only through loadingCallback.
                continuation.resumeWith(Result.success(Unit))
            }

            override fun onAdLoaded(ad: RewardedAd) {
                if (!continuation.isActive) {
                    Logger.warn("$tag onAdLoaded. Job not active. Return")
                    loadingCallback.onLoadingFailed(
                        activity,
                        AdLoadError.LoadFailed(message = "Loading scope isn't active")
                    )
                    setLoadedAd(null)
                    return
                }
                Logger.debug("$tag AdMob rewardedAd loaded. AdUnitId=${ad.adUnitId}")
                // Every paid event for this ad instance is turned into a PaidAdEvent and sent to
                // analytics.onPaidImpression.
                ad.setOnPaidEventListener { adValue ->
                    reportPaidEvent(adUnitId, ad, adValue)
                }
                setLoadedAd(ad)
                loadingCallback.onLoaded()
                continuation.resumeWith(Result.success(Unit))
            }

            private fun reportPaidEvent(adUnitId: String, ad: RewardedAd, adValue: AdValue) {
                // The ad source recorded is the mediation adapter class name from the ad's
                // response info.
                val klickEvent = PaidAdEvent.create(
                    adUnitId = adUnitId,
                    adFormat = AdType.REWARDED,
                    adValue = adValue,
                    adSource = ad.responseInfo.mediationAdapterClassName
                )
                analytics.onPaidImpression(klickEvent)
            }
        }
    }

    /**
     * Returns the launched Job, which finishes once a load callback resumes the continuation, or
     * when phScope or the job is cancelled.
     */
    override suspend fun loadFullscreenAdInternal(
        activity: Activity,
        adUnitId: String,
        loadingCallback: LoadingCallback
    ) = phScope.launch(Dispatchers.Main) {
        prepareForLoading()

        // Start fullscreen ad loading
        loadingCallback.onLoadingStarted()
        Logger.debug("$tag AdMob start ad loading. AdUnitId=$adUnitId")
        val adRequest = AdRequest.Builder().build()
        // If the job is cancelled while suspended here, a later SDK callback finds the
        // continuation inactive and takes the not-active branch.
        suspendCancellableCoroutine<Unit> { continuation ->
            RewardedAd.load(
                activity,
                adUnitId,
                adRequest,
                buildLoadCallback(
                    activity,
                    adUnitId,
                    loadingCallback,
                    continuation
                )
            )
        }
    }

    override fun showAd(
        activity: Activity,
        rewardedAd: RewardedAd,
        requestCallback: RequestCallback
    ) {
        // Registered before show so that show-failure and impression events raised during show
        // reach requestCallback.
        rewardedAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() {
                Logger.debug("$tag AdMob onAdClicked")
                requestCallback.onClick()
            }

            override fun onAdDismissedFullScreenContent() {
                Logger.debug("$tag AdMob onAdDismissedFullScreenContent")
                handleAdDismissed(requestCallback)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Logger.debug("$tag AdMob onAdFailedToShowFullScreenContent. Error code=${error.code}")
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
        })
        // The reward arrives through this listener, separately from the content callbacks, and is
        // handled by handleRewardEarned.
        rewardedAd.show(
            activity,
            OnUserEarnedRewardListener { rewardItem -> handleRewardEarned(rewardItem) })
    }
}
