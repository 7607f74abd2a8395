// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (not served here).
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
