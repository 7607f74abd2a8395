package app.cube.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * selectedColor is accepted but does not affect drawing; the whole 32.dp square is the click
 * target.
 */
@Composable
fun PickerElement(
    selectedColor: Color,
    color: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(color)
            .clickable(onClick = onClick)
    )
}
