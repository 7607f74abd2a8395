// Stand-in for the premium SDK's full-screen ad callbacks (published nowhere): no-op defaults.
package ads.fullscreen

import com.telriro.ads.AdLoadError

open class RequestCallback {
    open fun onClick() {}
    open fun onShown() {}
    open fun onImpression() {}
    open fun onDismissed() {}
    open fun onShowFailed(error: AdLoadError) {}
    open fun onRewarded(reward: UserReward) {}
}

/** The reward a rewarded ad grants. */
data class UserReward(val type: String, val amount: Int)
