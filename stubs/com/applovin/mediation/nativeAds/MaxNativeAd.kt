// Stand-in for the AppLovin MAX native ad classes (not served here): every load reports no ad available.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

abstract class MaxNativeAdListener {
    open fun onNativeAdClicked(ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
}

class MaxNativeAdLoader(private val adUnitId: String) {
    private var listener: MaxNativeAdListener? = null

    /**
     * The listener is dropped, so no revenue event ever arrives; the real loader reports revenue
     * for each paid native ad.
     */
    fun setRevenueListener(listener: MaxAdRevenueListener) {}

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    fun loadAd(view: MaxNativeAdView?) {
        // The failure is reported synchronously, before loadAd returns, and the view argument is
        // ignored.
        listener?.onNativeAdLoadFailed(adUnitId, object : MaxError {
            override val message = "No ad available (stand-in)"
        })
    }

    fun destroy() {}

    fun destroy(ad: MaxAd) {}
}

class MaxNativeAdView(binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context)

class MaxNativeAdViewBinder private constructor() {
    class Builder(layoutId: Int) {
        fun setTitleTextViewId(id: Int) = this
        fun setBodyTextViewId(id: Int) = this
        fun setAdvertiserTextViewId(id: Int) = this
        fun setIconImageViewId(id: Int) = this
        fun setCallToActionButtonId(id: Int) = this
        fun setMediaContentViewGroupId(id: Int) = this
        fun setOptionsContentViewGroupId(id: Int) = this
        fun build() = MaxNativeAdViewBinder()
    }
}
