/*
 * Switches a native ad view between a loading look and its content.
 */
package ads.nativead2

import android.view.View

abstract class LoadingDecorator(val sourceView: View, val wrappedView: View) {
    abstract fun showLoading()
    abstract fun showContent()
}
