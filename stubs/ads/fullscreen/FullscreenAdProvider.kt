// Stand-in for the premium SDK's full-screen ad base class (published nowhere): holds the loaded ad, loads one when
// asked to show and none is held, then shows it through the network-specific subclass (the first commit's AdMob
// providers). With no ad the callback hears onShowFailed and the app goes on.
package ads.fullscreen

import android.app.Activity
import ads.loading.LoadingCallback
import com.telriro.ads.AdLoadError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class FullscreenAdProvider<T : Any>(protected val phScope: CoroutineScope) {
    val tag: String = "[${javaClass.simpleName}]"
    private var loadedAd: T? = null
    private var showingCallback: RequestCallback? = null

    fun prepareForLoading() {
        loadedAd = null
    }

    fun setLoadedAd(ad: T?) {
        loadedAd = ad
    }

    fun deliverReward(reward: UserReward) {
        showingCallback?.onRewarded(reward)
    }

    fun handleAdDismissed(callback: RequestCallback) {
        showingCallback = null
        callback.onDismissed()
    }

    abstract suspend fun loadFullscreenAdInternal(activity: Activity, adUnitId: String, loadingCallback: LoadingCallback): Job

    abstract fun showAd(activity: Activity, ad: T, requestCallback: RequestCallback)

    fun show(activity: Activity, adUnitId: String, callback: RequestCallback) {
        phScope.launch(Dispatchers.Main) {
            var failure: AdLoadError = AdLoadError.NoFill
            if (loadedAd == null) {
                loadFullscreenAdInternal(activity, adUnitId, object : LoadingCallback {
                    override fun onLoadingStarted() {}
                    override fun onLoaded() {}
                    override fun onLoadingFailed(activity: Activity, error: AdLoadError) {
                        failure = error
                    }
                }).join()
            }
            val ad = loadedAd
            if (ad == null) {
                callback.onShowFailed(failure)
            } else {
                loadedAd = null
                showingCallback = callback
                showAd(activity, ad, callback)
            }
        }
    }
}
