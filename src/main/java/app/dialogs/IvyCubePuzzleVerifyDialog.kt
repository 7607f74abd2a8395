/*
 * Builds the dialog body for checking an Ivy Cube: a bold title, a paintable face, a color picker
 * and a cancel/confirm button row, stacked in a grey column. The chosen paint color lives in one
 * remembered state. ColorPicker writes it and DrawIvyCubeFace reads it, so each pick recomposes
 * the face with the new value. Face edits go straight to onImageUpdate, and the dialog keeps no
 * copy of the colors itself. The two buttons only forward to the caller's callbacks.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.R
import app.cube.ui.ColorPicker
import app.cube.ui.DrawIvyCubeFace
import app.cube.ui.PuzzleType

/**
 * Dialog content in which the user paints an Ivy Cube face to verify the solved puzzle.
 */
@Composable
fun IvyCubePuzzleVerifyDialog(
    size: Int,
    colors: IntArray = intArrayOf(0, 1, 2),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit
) {
    // Index of the current paint color. It starts at 0 and survives recomposition through
    // remember. It changes only in the ColorPicker callback.
    var selectedColor by remember { mutableStateOf(0) }
    // One shared top gap sits above the face, the picker and the button row, so the three sections
    // stay evenly spaced.
    val diff = 20.dp
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .background(Color(0xFF525252)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.label), modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
        )

        // size and the starting colors pass through unchanged. When the caller gives no colors,
        // the face starts from the three values 0, 1 and 2. onImageUpdate is handed on as the
        // face's update callback.
        DrawIvyCubeFace(
            size,
            selectedColor,
            colors,
            PaddingValues(top = diff),
            onImageUpdate
        )

        ColorPicker(
            PuzzleType.IVY_CUBE_PUZZLE,
            padding = PaddingValues(top = diff),
            onClick = { selectedColor = it })

        Row(
            Modifier
                .padding(top = diff)
        ) {
            // Both buttons take weight 1, so the row splits into equal halves for cancel (red) and
            // confirm (green), whatever their labels.
            Button(
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                onClick = onClickCancel,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
            ) { IvyCubeVerifyComposables.labelOneContent(this)
            }

            Button(
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                onClick = onClickCorrect,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green)
            ) {
                // The Button content lambda runs in a RowScope, and passing this lets the label
                // helper use that scope for its content.
                IvyCubeVerifyComposables.labelTwoContent(this)
            }

        }
    }
}
