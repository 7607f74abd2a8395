/*
 * Supplies fixed Compose content for the dino cube verification dialog: two white button labels
 * taken from the same string resources as the other verify dialogs, and a preview that renders the
 * dialog without any real handlers.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cube.ui.PuzzleType
import com.taltator.ixrotia.R
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

internal object DinoCubeVerifyComposables {
    val labelOneContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.firstButtonLabel),
            color = Color.White,
        )
    }

    val labelTwoContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.secondButtonLabel),
            color = Color.White,
        )
    }

    /**
     * The preview pins the puzzle type to DINO_CUBE and passes empty lambdas, so cancel, correct
     * and image updates have no effect when it is shown.
     */
    val previewContent: @Composable () -> Unit = {
        DinoCubePuzzleVerifyDialog(
            type = PuzzleType.DINO_CUBE,
            onClickCancel = {},
            onClickCorrect = {},
            onImageUpdate = {},
        )
    }
}
