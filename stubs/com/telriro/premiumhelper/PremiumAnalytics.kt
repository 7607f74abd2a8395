// Stand-in for the premium SDK's analytics (published nowhere): every event is only logged.
package com.telriro.premiumhelper

import android.util.Log
import com.telriro.ads.AdType
import com.telriro.ads.PaidAdEvent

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

    private companion object {
        const val TAG = "PremiumAnalytics"
    }
}
