/*
 * Previews a single PuzzleItem for the 2x2x2 cube inside MaterialTheme, with a two-line title,
 * false flags, an empty-string pair and do-nothing lambdas.
 */
package app.puzzle.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.taltator.ixrotia.ViewResources

@Preview
@Composable
private fun PuzzleItemPreview() {
    MaterialTheme {
        PuzzleItem(
            PuzzleDashboardItem(icon = ViewResources.iconTwoByTwoCube, title = "Pocket Cube\n2x2x2"),
            false,
            Pair("", false),
            {}
        ) {}
    }
}
