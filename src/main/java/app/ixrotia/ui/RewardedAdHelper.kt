package app.ixrotia.ui

import android.app.Activity
import com.telriro.premiumhelper.f_2

/** Displays a rewarded ad and forwards the result via [onRewardedCallback]. */
object RewardedAdHelper {

    /**
     * The result reaches the caller only through RewardedCallback, which stays silent if the
     * activity is finishing.
     */
    fun showRewardedAd(activity: Activity, onRewardedCallback: (Boolean) -> Unit) {
        f_2.P.a().Q().d()
            .d(activity, RewardedCallback(activity, onRewardedCallback))
    }
}
