// Stand-in for the premium SDK's banner view (com.telriro.ads.banner.PhShimmerBannerAdView, published nowhere): no
// banner ad is ever available, so the view stays empty and GONE.
package com.telriro.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PhShimmerBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        visibility = View.GONE
    }
}
