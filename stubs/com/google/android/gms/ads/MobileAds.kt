// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): only the members the
// app's ad code calls. Initialization completes at once; no ad is ever served.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(object : InitializationStatus {})
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {}
}
