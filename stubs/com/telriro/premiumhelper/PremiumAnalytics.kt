// Stand-in for the premium SDK's analytics (published nowhere): every event is only logged.
package com.telriro.premiumhelper

import android.util.Log
import com.telriro.ads.AdType
import com.telriro.ads.PaidAdEvent
import midenex.loading.UrlSource
import kotlin.time.Duration

/**
 * Each call writes one Android Log line tagged PremiumAnalytics at info level, except trackError,
 * which warns with the throwable.
 */
class PremiumAnalytics {
    fun logEvent(name: String) {
        Log.i(TAG, "event: $name")
    }

    fun onPaidImpression(event: PaidAdEvent) {
        Log.i(TAG, "paid impression: $event")
    }

    fun trackAdClick(adType: AdType) {
        Log.i(TAG, "ad click: $adType")
    }

    fun trackAdImpression(adType: AdType) {
        Log.i(TAG, "ad impression: $adType")
    }

    fun onPermissionGranted(permission: String) {
        Log.i(TAG, "permission granted: $permission")
    }

    fun trackLoad(language: String, loadTime: Duration, urlSource: UrlSource, fallbackUsed: Boolean) {
        Log.i(TAG, "paywall layout loaded: language=$language, time=$loadTime, url=$urlSource, fallback=$fallbackUsed")
    }

    fun trackError(error: Throwable) {
        Log.w(TAG, "paywall layout failed", error)
    }

    private companion object {
        const val TAG = "PremiumAnalytics"
    }
}
