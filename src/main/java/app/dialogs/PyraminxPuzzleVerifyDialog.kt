/*
 * Builds the Pyraminx version of the verify dialog: a title, a PyraminxVerifyGrid, a color picker
 * set to PYRAMINX_PUZZLE and a red/green button row, all in a grey column. A single remembered
 * selectedColor starts at 0. The picker writes it and the grid reads it on each recomposition.
 * Grid edits go directly to onImageUpdate. The buttons just call onClickCancel or onClickCorrect.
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
import app.cube.ui.PuzzleType
import app.cube.ui.PyraminxVerifyGrid

/**
 * When the caller gives no colors, the grid starts from nine entries in the order 0, 1, 2, 3, 0,
 * 1, 2, 3, 0.
 */
@Composable
fun PyraminxPuzzleVerifyDialog(
    size: Int = 3,
    colors: IntArray = intArrayOf(0, 1, 2, 3, 0, 1, 2, 3, 0),
    onClickCorrect: () -> Unit,
    onClickCancel: () -> Unit,
    onImageUpdate: (IntArray) -> Unit,
) {
    // Current paint color index, kept across recompositions. Only the ColorPicker callback assigns
    // it.
    var selectedColor by remember { mutableStateOf(0) }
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

        // The grid takes no size argument. It receives only the selected color, the starting
        // colors, the top padding and the update callback.
        PyraminxVerifyGrid(
            selectedColor,
            colors,
            PaddingValues(top = diff),
            onImageUpdate
        )

        ColorPicker(
            PuzzleType.PYRAMINX_PUZZLE,
            padding = PaddingValues(top = diff),
            onClick = { selectedColor = it })

        Row(
            Modifier
                .padding(top = diff)
        ) {
            // Each button has weight 1 inside the Row, which gives cancel and confirm equal widths
            // at a fixed height of 56 dp.
            androidx.compose.material.Button(
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                onClick = onClickCancel,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
            ) { PyraminxVerifyComposables.labelOneContent(this)
            }

            androidx.compose.material.Button(
                modifier = Modifier.fillMaxWidth().height(56.dp).weight(1f),
                onClick = onClickCorrect,
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green)
            ) {
                // The Button's RowScope is passed as this, so the label helper builds its content
                // within that scope.
                PyraminxVerifyComposables.labelTwoContent(this)
            }

        }
    }

}
