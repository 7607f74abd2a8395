/*
 * Renders a 24sp label: "Done" for cube_pattern or "Solved" for any other name once solved,
 * otherwise the space-separated move at moveIndex, with null read as 0.
 */
package app.brarizo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class ButtonLabel(
    private val puzzleName: String,
    private val moves: String,
    private val moveIndex: Int?,
    private val solved: Boolean,
) {

    @Composable
    fun drawLabel() {
        Text(
            if (solved) {
                if (puzzleName == "cube_pattern") "Done" else "Solved"
            } else moves.split(" ")[moveIndex ?: 0],
            fontSize = 24.sp
        )
    }
}
