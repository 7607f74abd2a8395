/*
 * Turns rewarded ad outcomes into a Boolean callback run on the UI thread. A load error shows a
 * toast and reports false, and an earned reward reports true.
 */
package app.ixrotia.ui

import android.app.Activity
import android.widget.Toast
import ads.fullscreen.UserReward
import com.taltator.ixrotia.R
import com.telriro.ads.AdLoadError
import rewarded.RequestCallback

class RewardedCallback(
    private val activity: Activity,
    private val onRewardedCallback: (Boolean) -> Unit,
) : RequestCallback() {

    override fun onError(error: AdLoadError) {
        // While the activity is finishing, neither the toast nor the callback runs, so the caller
        // gets no result at all.
        if (!activity.isFinishing) {
            activity.runOnUiThread {
                showFailureToast(activity, onRewardedCallback)
            }
        }
    }

    override fun onRewarded(rewardItem: UserReward) {
        if (!activity.isFinishing) {
            activity.runOnUiThread {
                notifyRewarded(onRewardedCallback)
            }
        }
    }
}

private fun showFailureToast(activity: Activity, onRewardedCallback: (Boolean) -> Unit) {
    Toast.makeText(
        activity,
        activity.getString(R.string.rewarded_ad_error),
        Toast.LENGTH_SHORT
    ).show()
    onRewardedCallback(false)
}

private fun notifyRewarded(onRewardedCallback: (Boolean) -> Unit) {
    onRewardedCallback(true)
}
