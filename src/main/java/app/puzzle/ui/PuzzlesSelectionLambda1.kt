/*
 * Previews PuzzleSelectionScreen inside MaterialTheme with an empty list and do-nothing callbacks,
 * so it renders without any data.
 */
package app.puzzle.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PuzzlesSelectionScreenPreview() {
    MaterialTheme {
        PuzzleSelectionScreen(
            emptyList(),
            onClickUp = {},
            onClick = {},
            onClickUnlock = {},
        )
    }
}
