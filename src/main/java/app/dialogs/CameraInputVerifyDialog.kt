/*
 * Lays out a verification panel for a camera-read cube in one centered column: a title, the face
 * drawing, a color picker and a two-button row. The picker stores its chosen index in local state,
 * and that index is passed to DrawCubeFace as colorIndex on the next recomposition. The dialog
 * keeps no grid state of its own. It forwards grid and onImageUpdate unchanged, and both buttons
 * only invoke the caller's callbacks.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cube.ui.ColorPicker
import app.cube.ui.DrawCubeFace
import app.cube.ui.PuzzleType
import com.taltator.ixrotia.R

/**
 * Dialog for checking a cube state read from the camera: shows the face grid
 * (`Array<IntArray>` of color indices), a color picker for the selected face and
 * cancel / correct buttons. Edits are reported through [onImageUpdate].
 */
@Composable
fun CameraInputVerifyDialog(
    size: Int = 3,
    grid: Array<IntArray> = arrayOf(
        intArrayOf(0, 6, 6),
        intArrayOf(6, 0, 6),
        intArrayOf(6, 6, 0)
    ),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (Array<IntArray>) -> Unit
) {
    // One value serves as the top gap of the face drawing, the picker and the button row, so all
    // three sections are spaced equally.
    val dialogOuterPadding = 20.dp
    // Reads the size argument from the latest composition; by default it is 3, matching the three
    // rows of the default grid.
    val currentSize by rememberUpdatedState(size)
    // Holds the index last chosen in the picker. It starts at 0, is kept across recompositions and
    // resets when the dialog leaves the composition.
    var selected by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF525252)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.verifyDialogTitle),
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )

        // Receives the caller's grid as is, together with the picker's current index. Edits are
        // not stored here; they go out only through onImageUpdate.
        DrawCubeFace(
            size = currentSize,
            colorIndex = selected,
            colors = grid,
            contentPadding = PaddingValues(top = dialogOuterPadding),
            onImageUpdate = onImageUpdate
        )

        ColorPicker(
            type = PuzzleType.CUBE_PUZZLE,
            padding = PaddingValues(top = dialogOuterPadding),
            onClick = { selected = it }
        )

        Row(modifier = Modifier.padding(top = dialogOuterPadding)) {
            // Both buttons carry weight(1f), so the row splits its width evenly between Cancel and
            // Correct, and each button is 56 dp tall.
            Button(
                onClick = onClickCancel,
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
            ) {
                Text(text = "Cancel")
            }
            Button(
                onClick = onClickCorrect,
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green)
            ) {
                Text(text = "Correct")
            }
        }
    }
}
