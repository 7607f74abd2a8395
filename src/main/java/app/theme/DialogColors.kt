package app.theme

import androidx.compose.ui.graphics.Color

/** The background of the app's Compose dialogs (the verify dialogs use the same grey). */
val DialogBackground = Color(0xFF525252)
