/*
 * Hides the ad view while loading and shows it when content is ready.
 */
package ads.nativead2

import android.view.View

internal class PlainLoadingDecorator(private val view: View): LoadingDecorator(view, view) {
    override fun showLoading() {
        view.visibility = View.INVISIBLE
    }

    override fun showContent() {
        view.visibility = View.VISIBLE
    }
}
