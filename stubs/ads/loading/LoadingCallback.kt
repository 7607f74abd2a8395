// Stand-in for the premium SDK's ad loading callback (published nowhere).
package ads.loading

import android.app.Activity
import com.telriro.ads.AdLoadError

interface LoadingCallback {
    fun onLoadingStarted()
    fun onLoaded()
    fun onLoadingFailed(activity: Activity, error: AdLoadError)
}
