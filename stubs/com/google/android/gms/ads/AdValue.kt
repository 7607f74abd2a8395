// Stand-in for Google Mobile Ads' paid-event types AdValue, OnPaidEventListener and ResponseInfo (not served here).
package com.google.android.gms.ads

class AdValue

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

class ResponseInfo {
    val mediationAdapterClassName: String? = null
}
