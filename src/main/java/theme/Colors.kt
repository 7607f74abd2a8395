package theme

import androidx.compose.ui.graphics.Color

/** Orange, the face colour the Compose palette lacks. */
val ExtraFaceColor = Color(0xFFFFA500)
val FaceColor = ExtraFaceColor

/** The dark background of the puzzle screens. */
val BackgroundColor = Color(0xFF1A1A1A)
