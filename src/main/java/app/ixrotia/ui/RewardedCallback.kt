package app.ixrotia.ui

import android.app.Activity
import android.widget.Toast
import com.taltator.ixrotia.StringResIds
import com.telriro.ads.f_2
import rewarded.RequestCallback
import rewarded.UserReward

/**
 * Both results are delivered on the UI thread and dropped if the activity is finishing, so the
 * callback may never run.
 */
class RewardedCallback(
    private val activity: Activity,
    private val onRewardedCallback: (Boolean) -> Unit,
) : RequestCallback() {

    /**
     * A failure shows a short toast and then reports false.
     */
    override fun onError(error: f_2) {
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

/**
 * The toast is shown before the callback so it still appears if the callback closes the screen.
 */
private fun showFailureToast(activity: Activity, onRewardedCallback: (Boolean) -> Unit) {
    Toast.makeText(
        activity,
        activity.getString(StringResIds.rewardedAdError),
        Toast.LENGTH_SHORT
    ).show()
    onRewardedCallback(false)
}

private fun notifyRewarded(onRewardedCallback: (Boolean) -> Unit) {
    onRewardedCallback(true)
}
