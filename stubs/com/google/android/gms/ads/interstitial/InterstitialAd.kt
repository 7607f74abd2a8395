// Stand-in for Google Mobile Ads' InterstitialAd (not served here): every load reports no ad available.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class InterstitialAd {
    abstract val adUnitId: String
    abstract val responseInfo: ResponseInfo
    abstract var onPaidEventListener: OnPaidEventListener?
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The failure arrives synchronously, before load returns; the real load reports its
            // result later, on the main thread.
            callback.onAdFailedToLoad(LoadAdError.noFill())
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
