package theme

import androidx.compose.ui.graphics.Color

/** The Pyraminx Duo's face colours by sticker value, as its face layout (app.shape.BaseShape) lists them, and the inner colour. */
object ThemeColors {
    val front = Color.Green
    val right = Color.Blue
    val left = Color.Red
    val bottom = Color.Yellow
    val inner = Color.Gray
}
