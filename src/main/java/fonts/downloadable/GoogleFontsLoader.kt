/*
 * Builds Compose font families for a named font from Google Fonts, using one weight entry for each
 * requested weight.
 */
package fonts.downloadable

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

/**
 * Downloads fonts from Google Fonts.
 */
class GoogleFontsLoader : FontLoader {
    /**
     * The font provider is checked against the certificates in this array resource.
     */
    private val fontProvider = GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )

    override suspend fun fetchFonts(fontName: String, weights: List<FontWeight>): FontFamily? {
        // Any exception while building the family is printed and turned into null.
        return try {
            val googleFont = GoogleFont(fontName)
            // The family keeps the order of the given weights.
            FontFamily(weights.map { Font(googleFont, fontProvider, it) })
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
