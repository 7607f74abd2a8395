// Stand-in for Google Mobile Ads' AdError and LoadAdError (not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** What every load of this stand-in reports: no ad available. */
        internal fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad available (stand-in)", "com.google.android.gms.ads")
    }
}
