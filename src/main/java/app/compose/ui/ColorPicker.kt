/*
 * Shows one swatch per entry of layoutParam.colors() in a row, with a small bar underneath that
 * slides to the chosen swatch. The choice is a remembered index that starts at 0 and is read and
 * written only through the private MutableState helpers below. A tap first stores the swatch's
 * position and then reports the matching faceIndices() entry through onClick.
 */
package app.compose.ui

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cube.ui.PickerElement

@Composable
fun ColorPicker2(
    layoutParam: Shape,
    color: Color = Color.Green,
    padding: PaddingValues = PaddingValues(0.dp),
    onClick: (Int) -> Unit
) {
    // Click lambdas read currentLayoutParam, so they use the layoutParam of the latest
    // composition.
    val currentLayoutParam by rememberUpdatedState(layoutParam)
    // This must stay a valid index into colors whenever swatches are drawn, because every swatch
    // looks up colors at this index.
    val selectedIndex = remember { mutableStateOf(0) }
    // Each selection step moves the bar 50 dp; for example, selection 2 targets 100 dp, and the
    // offset animates from its previous value instead of jumping.
    val position = animateDpAsState((selectedIndex.getSelectedIndex() * 50).dp)

    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val colors = currentLayoutParam.colors()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            for (index in colors.indices) {
                // Every element gets the selected face as selectedColor and its own face as color,
                // so each swatch can compare itself with the current choice.
                PickerElement(
                    selectedColor = colors[selectedIndex.getSelectedIndex()],
                    color = colors[index],
                    onClick = {
                        selectedIndex.onSwatchSelected(index, onClick, currentLayoutParam)
                    }
                )

            }

        }

        // Indicator that slides under the selected swatch
        Box(
            modifier = Modifier.offset(x = position.value),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding comes before background, so only the inner 42 by 4 dp of the 50 by 8 dp box
            // is filled, and it uses the color parameter rather than the selected swatch color.
            Box(
                modifier = Modifier
                    .size(50.dp, 8.dp)
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                    .background(color, shape = RoundedCornerShape(4.dp))
                    .offset()
            )

        }
    }
}

private fun MutableState<Int>.getSelectedIndex() = this.value
private fun MutableState<Int>.setSelectedIndex(index: Int) {
    this.value = index
}

/**
 * The selection is written before the callback runs. faceIndices() must have an entry for every
 * swatch position, or the lookup fails.
 */
private fun MutableState<Int>.onSwatchSelected(
    index: Int,
    onClick: (Int) -> Unit,
    layoutParam: Shape
) {
    this.setSelectedIndex(index)
    // The callback gets the value stored at this position in layoutParam.faceIndices(), not the swatch
    // position itself, so indices is expected to line up with faces.
    onClick(layoutParam.faceIndices()[index])
}
