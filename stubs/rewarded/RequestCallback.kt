// Stand-in for the premium SDK's rewarded-ad callback (published nowhere): a failed show is reported as onError.
package rewarded

import ads.fullscreen.UserReward
import com.telriro.ads.AdLoadError

abstract class RequestCallback : ads.fullscreen.RequestCallback() {
    abstract fun onError(error: AdLoadError)

    abstract override fun onRewarded(rewardItem: UserReward)

    override fun onShowFailed(error: AdLoadError) = onError(error)
}
