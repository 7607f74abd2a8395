package app.ads.admob

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.telriro.ads.f_2

/**
 * Codes not listed fall through to a variant that keeps the raw numeric code. The internal-error
 * case keeps the message text.
 */
fun AdError.mapToPhAdError(): f_2 {
    return when (code) {
        AdRequest.ERROR_CODE_INTERNAL_ERROR -> f_2.i_2(message)
        AdRequest.ERROR_CODE_INVALID_REQUEST -> f_2.j_2.c
        AdRequest.ERROR_CODE_NETWORK_ERROR -> f_2.l_2.c
        AdRequest.ERROR_CODE_NO_FILL -> f_2.p_2.c
        else -> f_2.r_2(code)
    }
}
