// Stand-in for the premium SDK's rate-dialog defaults (published nowhere).
package premium

object RateDefaults {
    val defaultFillColor = android.R.color.darker_gray
}
