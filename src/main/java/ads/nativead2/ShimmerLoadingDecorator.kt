/*
 * Shows a shimmer placeholder over hidden ad content while loading, then reveals the content. It
 * finds the shimmer and content views by id inside the wrapper view.
 */
package ads.nativead2

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout
import com.taltator.ixrotia.R

internal class ShimmerLoadingDecorator(sourceView: View, wrappedView: View) : LoadingDecorator(sourceView, wrappedView) {
    /**
     * The !! makes construction fail with a NullPointerException when the wrapper layout lacks
     * either id.
     */
    private val shimmerLayout: ShimmerFrameLayout = wrappedView.findViewById<ShimmerFrameLayout>(R.id.native_ad_shimmer)!!
    private val contentView: View = wrappedView.findViewById<View>(R.id.native_ad_content)!!

    override fun showLoading() {
        // The wrapper must be made visible here because applyDecoration leaves it INVISIBLE.
        wrappedView.visibility = View.VISIBLE
        contentView.visibility = View.INVISIBLE
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.startShimmer()
    }

    override fun showContent() {
        contentView.visibility = View.VISIBLE
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE
    }
}
