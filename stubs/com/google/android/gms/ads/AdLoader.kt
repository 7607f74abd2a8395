// Stand-in for Google Mobile Ads' AdLoader (not served here): every native ad request reports no ad available.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(private val listener: AdListener?) {
    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(LoadAdError.noFill())
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun withAdListener(listener: AdListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): AdLoader = AdLoader(listener)
    }
}
