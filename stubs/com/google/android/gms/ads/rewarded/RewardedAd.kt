// Stand-in for Google Mobile Ads' RewardedAd (not served here): a load always succeeds, and showing the ad completes
// at once and reports its reward, then dismisses.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo

class RewardedAd private constructor(val adUnitId: String) {
    val responseInfo = ResponseInfo()
    private var contentCallback: FullScreenContentCallback? = null

    /**
     * The listener is dropped, so no paid event ever fires.
     */
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        contentCallback = callback
    }

    /**
     * Every callback runs synchronously inside show, with no screen and no user action; the real
     * ad rewards only after the user watches it.
     */
    fun show(activity: Activity, rewardListener: OnUserEarnedRewardListener) {
        contentCallback?.onAdShowedFullScreenContent()
        contentCallback?.onAdImpression()
        rewardListener.onUserEarnedReward(object : RewardItem {
            override val type = "reward"
            override val amount = 1
        })
        contentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            callback.onAdLoaded(RewardedAd(adUnitId))
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

interface RewardItem {
    val type: String
    val amount: Int
}
