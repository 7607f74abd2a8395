/*
 * Pairs an ad's attachable view with its binder and optional loading decorator.
 */
package ads.nativead2

import android.view.View

class NativeAdView2(
    val view: View,
    val viewBinder: NativeAdViewBinder,
    val decorator: LoadingDecorator? = null
) {
    fun getDisplayView(): View {
        // With a decorator this is the bare ad view inside any wrapper, and without one it is view
        // itself.
        return decorator?.sourceView ?: view
    }
}
