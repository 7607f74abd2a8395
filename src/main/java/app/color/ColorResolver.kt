/*
 * Turns color strings in "#hex" or "#light|#dark" notation into Compose Colors, picking the second
 * half when dark mode is on. resolve is the only public entry. It goes through parseColor, which
 * splits dual values and hands each half to parseHex, and it turns any parsing exception into
 * Color.Black.
 */
package app.color

import androidx.compose.ui.graphics.Color

object ColorResolver {

    /**
     * Parses a hex color string.
     *
     * Supported formats:
     * - #RGB
     * - #ARGB
     * - #RRGGBB
     * - #AARRGGBB
     */
    private fun parseHex(hexString: String): Color {
        val cleanHex = hexString.removePrefix("#")
        // toLong(16) throws NumberFormatException on non-hex characters such as "#GG0000". That
        // exception is an IllegalArgumentException, and resolve catches it.
        val argb = when (cleanHex.length) {
            3 -> {
                // Short forms double each digit. For example, "#F80" becomes "FFFF8800", which
                // gives opaque 0xFFFF8800.
                val r = cleanHex[0].toString().repeat(2)
                val g = cleanHex[1].toString().repeat(2)
                val b = cleanHex[2].toString().repeat(2)
                "FF$r$g$b".toLong(16)
            }
            4 -> {
                val a = cleanHex[0].toString().repeat(2)
                val r = cleanHex[1].toString().repeat(2)
                val g = cleanHex[2].toString().repeat(2)
                val b = cleanHex[3].toString().repeat(2)
                "$a$r$g$b".toLong(16)
            }
            // Six digits get an opaque alpha prefix, so "336699" parses to 0xFF336699.
            6 -> "FF$cleanHex".toLong(16)
            8 -> cleanHex.toLong(16)
            else -> throw IllegalArgumentException("Invalid hex color format: $hexString")
        }
        return Color(argb)
    }

    /**
     * Safely resolves a color string to a Color.
     * Returns a fallback Color (Black) if resolution fails, but does not throw.
     */
    @JvmStatic
    fun resolve(colorString: String, isDarkMode: Boolean): Color {
        return runCatching { parseColor(colorString, isDarkMode) }
            .onFailure { println("Failed to resolve color: $colorString") }
            .getOrDefault(Color.Black)
    }

    private fun parseColor(colorString: String, isDarkMode: Boolean): Color {
        return when {
            colorString.startsWith("#") && colorString.contains("|") -> {
                val parts = colorString.split("|")
                // "#a|#b|#c" splits into 3 parts and is rejected. Both halves are parsed even
                // though only one is used, so a bad unused half still makes resolve return Black.
                if (parts.size != 2) throw IllegalArgumentException("Invalid dual color format (expected #COLOR|#COLOR): $colorString")
                
                val lightColor = parseHex(parts[0])
                val darkColor = parseHex(parts[1])
                
                if (isDarkMode) darkColor else lightColor
            }
            colorString.startsWith("#") -> {
                parseHex(colorString)
            }
            else -> {
                throw IllegalArgumentException("Invalid color format: $colorString")
            }
        }
    }
}
