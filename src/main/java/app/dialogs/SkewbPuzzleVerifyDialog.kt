/*
 * Lays out a verification panel for Skewb faces in one centered column: a title, the face input, a
 * color picker and a two-button row. Picking a color stores its index in local state, and
 * SkewbFaceInput receives that index as colorIndex on the next recomposition. The faces array and
 * onImageUpdate are forwarded unchanged, so a face edit reaches the caller only through that
 * callback. The buttons only invoke onClickCancel and onClickCorrect.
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cube.ui.ColorPicker
import app.cube.ui.PuzzleType
import app.cube.ui.SkewbFaceInput
import com.taltator.ixrotia.R

/**
 * Dialog for checking the faces of a Skewb: shows the faces, a color picker for the
 * selected face and cancel / correct buttons.
 */
@Composable
fun SkewbPuzzleVerifyDialog(
    faces: IntArray = intArrayOf(0, 1, 2, 3, 4),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit
) {
    // Shared top gap for the face input, the picker and the button row.
    val dialogOuterPadding = 20.dp
    // Holds the picker selection, starting at 0. It is kept across recompositions and reset when
    // the dialog is removed from the composition.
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

        // Unlike the cube dialog, this one takes no size argument. The default faces array holds
        // five indices, 0 through 4, one per entry.
        SkewbFaceInput(
            colorIndex = selected,
            faceColors = faces,
            contentPadding = PaddingValues(top = dialogOuterPadding),
            onImageUpdate = onImageUpdate
        )

        // The picker is given PuzzleType.SKEWB_PUZZLE rather than CUBE_PUZZLE, and its click
        // handler only updates selected.
        ColorPicker(
            type = PuzzleType.SKEWB_PUZZLE,
            padding = PaddingValues(top = dialogOuterPadding),
            onClick = { selected = it }
        )

        Row(modifier = Modifier.padding(top = dialogOuterPadding)) {
            // Equal weight(1f) on both buttons gives each one half of the row width, at a fixed
            // height of 56 dp.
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
