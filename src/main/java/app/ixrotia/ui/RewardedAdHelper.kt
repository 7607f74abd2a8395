package app.ixrotia.ui

import android.app.Activity
import com.telriro.premiumhelper.PremiumHelper

/** Displays a rewarded ad and forwards the result via [onUserEarnedReward]. */
object RewardedAdHelper {

    /**
     * The result reaches the caller only through RewardedCallback, which stays silent if the
     * activity is finishing.
     */
    fun showRewardedAd(activity: Activity, onUserEarnedReward: (Boolean) -> Unit) {
        PremiumHelper.getInstance().adManager
            .showRewardedAd(activity, RewardedCallback(activity, onUserEarnedReward))
    }
}
