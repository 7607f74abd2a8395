/*
 * Groups optional text-style attributes such as color, sizes, font settings, decoration, shadow,
 * alignment and direction into one value. Every field is nullable, so any subset of attributes can
 * be given.
 */
package app.compose.box

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit

/**
 * Because the class is private, only code in this file can build or read it; fontFamily is held as
 * a String rather than a font family object.
 */
private data class TextStyleParams(
        val color: Color?,
        val fontSize: TextUnit?,
        val fontWeight: FontWeight?,
        val fontStyle: FontStyle?,
        val fontSynthesis: FontSynthesis?,
        val letterSpacing: TextUnit?,
        val baselineShift: BaselineShift?,
        val background: Color?,
        val textDecoration: TextDecoration?,
        val shadow: Shadow?,
        val textAlign: TextAlign?,
        val textDirection: TextDirection?,
        val lineHeight: TextUnit?,
        val fontFamily: String?,
)
