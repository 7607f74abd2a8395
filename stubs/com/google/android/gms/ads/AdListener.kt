// Stand-in for Google Mobile Ads' AdListener and FullScreenContentCallback (not served here): no-op defaults.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}
