package app.cube.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Color picker UI element.
 *
 * @param selectedColor the colour currently chosen.
 * @param color this element's colour, used as the fill.
 * @param onClick action to invoke on user click when the two colors differ.
 */
private enum class PickerState { NONE, FORWARD, REVERSE }

@Composable
fun PickerElement(selectedColor: Color, color: Color, onClick: () -> Unit) {
    val pickerState = remember { mutableStateOf(PickerState.NONE) }

    // Shrink while FORWARD, full size otherwise
    val size by animateDpAsState(
        targetValue = when (pickerState.value) {
            PickerState.NONE, PickerState.REVERSE -> 50.dp
            PickerState.FORWARD -> 25.dp
        }
    )

    // Move to the next state once an animation has reached its target
    if (size == 25.dp) pickerState.value = PickerState.REVERSE
    // Only after the grow back to 50dp completes does the element accept a new click.
    if (pickerState.value == PickerState.REVERSE && size == 50.dp) pickerState.value = PickerState.NONE

    // Fixed 50dp frame holding the animated circle
    Box(
        Modifier
            .size(50.dp),
        contentAlignment = Alignment.Center
    ) {
        // Animated child circle
        Box(
            Modifier
                .size(size)
                .align(Alignment.Center)
                .padding(4.dp)
                .clip(CircleShape)
                .background(color)
                .clickable {
                    // Clicks do nothing when both colors match, so choosing the current color
                    // neither animates nor calls onClick.
                    if (selectedColor != color) {
                        // A click mid-animation still calls onClick but does not restart the
                        // animation.
                        if (pickerState.value == PickerState.NONE) {
                            pickerState.value = PickerState.FORWARD
                        }
                        onClick()
                    }
                }
        )
    }
}
