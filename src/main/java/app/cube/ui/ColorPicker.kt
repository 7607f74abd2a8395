/*
 * Shows a row of tappable color swatches for a puzzle type, with a small bar under the selected
 * one. A tap stores the swatch's index in local state, which slides the bar, and then passes the
 * same index to onClick. The index follows that type's own list order, so 3 means ExtraFaceColor
 * for CUBE_PUZZLE but Blue for PYRAMINX_PUZZLE.
 */
package app.cube.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.ExtraFaceColor

@Composable
fun ColorPicker(
    type: PuzzleType,
    background: Color = Color.White,
    padding: PaddingValues = PaddingValues(),
    onClick: (i : Int) -> Unit
) {
    // Cube-like types get six colors, while PYRAMINX_PUZZLE and DINO_CUBE_4_COLOR get four, each
    // in its own order, and the when covers every PuzzleType value.
    val colors = when (type) {
        PuzzleType.CUBE_PUZZLE -> listOf(Color.Red, Color.White, Color.Green, ExtraFaceColor, Color.Yellow, Color.Blue)
        PuzzleType.PYRAMINX_PUZZLE -> listOf(Color.Green, Color.Yellow, Color.Red, Color.Blue)
        PuzzleType.SKEWB_PUZZLE -> listOf(Color.White, Color.Blue, Color.Red, Color.Yellow, Color.Green, ExtraFaceColor)
        PuzzleType.DINO_CUBE -> listOf(Color.White, Color.Red, Color.Green, Color.Yellow, ExtraFaceColor, Color.Blue)
        PuzzleType.DINO_CUBE_4_COLOR -> listOf(Color.White, Color.Red, Color.Yellow, Color.Blue)
        PuzzleType.IVY_CUBE_PUZZLE -> listOf(Color.White, Color.Red, Color.Green, Color.Yellow, Color.Blue, ExtraFaceColor)
    };

    // Selection starts at the first color and is reset to it when type changes, so a six-color index
    // never outlives its list.
    var selectedIndex by remember(type) { mutableStateOf(0) };

    // Horizontal position of the selection indicator, 50.dp per color
    val indicatorOffset by animateDpAsState(targetValue = (selectedIndex * 50).dp)

    Column(
        modifier = Modifier
            .padding(padding),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Every swatch is given the selected color, and PickerElement skips onClick when its
            // own color equals it, so tapping the current swatch changes nothing.
            colors.forEachIndexed { i, color ->
                PickerElement(
                    selectedColor = colors[selectedIndex],
                    color = color,
                    onClick = {
                        selectedIndex = i
                        onClick(i)
                    }
                )
            }
        }

        // The bar is shifted by the animated offset, which for index 3 is 150dp and puts it under
        // the fourth 50dp swatch frame.
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset),
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied before the background, so only a 42x4dp rounded bar of the 50x8dp
            // box is painted.
            Box(
                Modifier
                    .size(50.dp, 8.dp)
                    .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp)
                    .background(background, RoundedCornerShape(4.dp))
                    .offset()
            )
        }
    }
}
