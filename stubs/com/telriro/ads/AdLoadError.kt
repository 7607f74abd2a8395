// Stand-in for the premium SDK's ad types (the closed SDK renamed into com.telriro.*, published nowhere): the ad load
// error, the ad format and the paid-impression event, only as the app's ad code uses them.
package com.telriro.ads

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import logging.Logger

sealed class AdLoadError(val message: String) {
    class LoadFailed(message: String) : AdLoadError(message)
    class InternalError(message: String) : AdLoadError(message)
    class Other(code: Int) : AdLoadError("Ad error, code $code")
    object InvalidRequest : AdLoadError("Invalid ad request")
    object NetworkError : AdLoadError("Network error")
    object NoFill : AdLoadError("No ad available")
    object UserIsPremium : AdLoadError("User is premium")
    object EmptyAdUnitId : AdLoadError("Ad unit id is empty")

    fun log(tag: String, adType: AdType) = Logger.warn("$tag $adType: $message")
}

enum class AdType { NATIVE, INTERSTITIAL, REWARDED, BANNER }

/** A paid impression, reported to analytics (which here only logs it). */
class PaidAdEvent private constructor(val adUnitId: String, val adType: AdType, val adSource: String?) {
    override fun toString() = "PaidAdEvent(adUnitId=$adUnitId, adType=$adType, adSource=$adSource)"

    companion object {
        fun create(adUnitId: String, adFormat: AdType, adValue: AdValue, adSource: String?) =
            PaidAdEvent(adUnitId, adFormat, adSource)

        fun create(adUnitId: String, adType: AdType, ad: MaxAd) = PaidAdEvent(adUnitId, adType, "applovin")
    }
}
