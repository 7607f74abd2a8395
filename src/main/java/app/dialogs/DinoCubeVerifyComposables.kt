package app.dialogs

import Y0.p0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cube.ui.PuzzleType
import app.strings.StringIds
import app.state.z2_2

/**
 * Holds reusable composable lambdas for the Dino Cube verify dialog, created once as object
 * properties so each use shares the same lambda instances.
 */
internal object DinoCubeVerifyComposables {
    val labelOneContent: @Composable RowScope.() -> Unit = {
        z2_2.l(
            text = stringResource(StringIds.firstButtonLabel),
            color = p0_2.b.j(),
        )
    }

    /**
     * Same text style and color as the first label; only the string resource differs.
     */
    val labelTwoContent: @Composable RowScope.() -> Unit = {
        z2_2.l(
            text = stringResource(StringIds.secondButtonLabel),
            color = p0_2.b.j(),
        )
    }

    /**
     * Preview fixes the puzzle type to DINO_CUBE and passes no-op callbacks, so no interaction has
     * any effect.
     */
    val previewContent: @Composable () -> Unit = {
        DinoCubePuzzleVerifyDialog(
            puzzleType = PuzzleType.DINO_CUBE,
            onCancel = {},
            onConfirm = {},
            onSelectionChanged = {},
        )
    }
}
