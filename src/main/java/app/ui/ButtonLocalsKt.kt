package app.ui

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Provides the default content color for Button and its children */
val LocalContentColor = compositionLocalOf<Color> { Color.Unspecified }

/** Provides the default text style */
val LocalTextStyle = compositionLocalOf { createDefaultTextStyle() }

/**
 * This is the fallback LocalTextStyle gives when no provider is present.
 */
private fun createDefaultTextStyle(): TextStyle {
    return TextStyle.Default
}
