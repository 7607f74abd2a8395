package fonts.downloadable

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Interface for downloading and creating a [FontFamily] object.
 */
interface FontLoader {
    /**
     * Returns null when the family cannot be built, so callers must handle null.
     */
    suspend fun fetchFonts(fontName: String, weights: List<FontWeight>): FontFamily?
}
