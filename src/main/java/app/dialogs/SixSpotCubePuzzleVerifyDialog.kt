/*
 * Shows a puzzle face, a colour picker whose last selection is passed to that face as its index,
 * and a Cancel/Correct button pair. The only local state is the picked value. A tap in
 * ColorPicker2 stores it in attempt, and that recomposes PuzzleFace with the new index. Image
 * changes leave through onImageUpdate, and the user's verdict leaves through onClickCorrect or
 * onClickCancel. Nothing here checks the puzzle itself; the caller acts on the verdict.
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
import com.taltator.ixrotia.R
import app.compose.ui.ColorPicker2
import app.compose.ui.PuzzleFace
import app.compose.ui.Shape
import app.shape.ArcShape

@Composable
fun SixSpotCubePuzzleVerifyDialog(
    puzzle: Shape = ArcShape(0),
    colors: IntArray = intArrayOf(0, 1, 2),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit
) {
    val padding = 20.dp
    // Starts at 0 and is remembered without a key. It survives recomposition but is not reset when
    // puzzle or colors change; it starts over only after the dialog leaves composition.
    var attempt by remember { mutableStateOf(0) }
    // Reads through this delegate always see the puzzle from the most recent call, so PuzzleFace
    // and ColorPicker2 both get the current shape.
    val puzzleState by rememberUpdatedState(puzzle)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF525252)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.verifyTitle),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = Color.White,
            fontWeight = FontWeight.ExtraBold
        )

        PuzzleFace(
            layoutParam = puzzleState,
            index = attempt,
            image = colors,
            onImageUpdate = onImageUpdate
        )

        ColorPicker2(
            layoutParam = puzzleState,
            padding = PaddingValues(top = padding),
            onClick = { colorInt -> attempt = colorInt }
        )

        Row(modifier = Modifier.padding(top = padding)) {
            // weight(1f) on both buttons divides the row evenly after fillMaxWidth, so each button
            // takes half the width.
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
