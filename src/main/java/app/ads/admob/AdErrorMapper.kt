/*
 * Translates an AdMob error into the app's AdLoadError by its numeric code.
 */
package app.ads.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.telriro.ads.AdLoadError

fun AdError.mapToPhAdError(): AdLoadError {
    return when (code) {
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdLoadError.InternalError(message)
        AdRequest.ERROR_CODE_INVALID_REQUEST -> AdLoadError.InvalidRequest
        AdRequest.ERROR_CODE_NETWORK_ERROR -> AdLoadError.NetworkError
        // Codes with no case of their own keep their raw number in Other.
        AdRequest.ERROR_CODE_NO_FILL -> AdLoadError.NoFill
        else -> AdLoadError.Other(code)
    }
}
