/*
 * Shows a panel that asks the user to confirm a Dino Cube puzzle's orientation. A click in the
 * colour picker writes the chosen index into remembered state, and that state recomposes
 * PuzzleFace with the new index. Edits to the piece array go up to the caller through
 * onImageUpdate and are not held here. The Back and Correct buttons only call the caller's
 * callbacks, so the caller decides whether to dismiss or accept.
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
import app.compose.ui.ColorPicker2
import app.compose.ui.PuzzleFace
import app.cube.ui.PuzzleType
import com.taltator.ixrotia.R
import app.shape.DinoCube4Color
import app.shape.DinoCube

/**
 * The pieces array is passed straight to PuzzleFace without any copying here, and the default
 * holds the four entries 0 to 3. Any PuzzleType other than DINO_CUBE gets the four-colour layout.
 */
@Composable
fun DinoCubePuzzleVerifyDialog(
    type: PuzzleType,
    pieces: IntArray = intArrayOf(0, 1, 2, 3),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit
) {
    // Index chosen in the colour picker, handed to the puzzle face
    var ignoreCount: Int by remember { mutableStateOf(0) }
    // The background is a fixed dark grey and the children are centred horizontally. The column is
    // only as tall as its contents.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFF525252)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.verify_puzzle_orientation),
            modifier = Modifier.padding(top = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
        // PuzzleFace and ColorPicker2 each build their own layout instance from the same type
        // test. Change both together so the picker's indices keep matching the face.
        PuzzleFace(
            layoutParam = when (type) {
                PuzzleType.DINO_CUBE -> DinoCube()
                else -> DinoCube4Color()
            },
            index = ignoreCount,
            image = pieces,
            padding = PaddingValues(top = 20.dp),
            onImageUpdate = onImageUpdate
        )
        // Each click stores the picked value in ignoreCount, which makes PuzzleFace above
        // recompose with that index.
        ColorPicker2(
            layoutParam = when (type) {
                PuzzleType.DINO_CUBE -> DinoCube()
                else -> DinoCube4Color()
            },
            padding = PaddingValues(top = 20.dp),
            onClick = { color ->
                ignoreCount = color
            }
        )
        // Both buttons take weight 1f, so the row splits into two equal 56 dp halves, with red
        // Back on the left and green Correct on the right.
        Row(
            modifier = Modifier.padding(top = 20.dp)
        ) {
            Button(
                onClick = onClickCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
                content = {
                    Text(
                        text = stringResource(R.string.back),
                        color = Color.White
                    )
                }
            )
            Button(
                onClick = onClickCorrect,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .weight(1f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green),
                content = {
                    Text(
                        text = stringResource(R.string.correct),
                        color = Color.White
                    )
                }
            )
        }
    }
}
