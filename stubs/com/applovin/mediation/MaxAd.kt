// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk, not served here): MaxAd, MaxError and the revenue
// listener, only as the app's ad code names them.
package com.applovin.mediation

interface MaxAd

interface MaxError {
    val message: String
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
