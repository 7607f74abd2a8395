/*
 * Holds shared composable lambdas for the Skewb verify dialog: white Back and Correct labels for
 * buttons with a RowScope content slot, and a preview that draws SkewbPuzzleVerifyDialog with
 * callbacks that do nothing.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.taltator.ixrotia.R

internal object SkewbVerifyDialogSingletons {

    /**
     * Because these are vals of an object, each lambda is created once and reused by every caller.
     */
    val buttonOneContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.back),
            color = Color.White
        )
    }

    val buttonTwoContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.correct),
            color = Color.White
        )
    }

    val previewContent: @Composable () -> Unit = {
        SkewbPuzzleVerifyDialog(
            onClickCorrect = {},
            onClickCancel = {},
            onImageUpdate = {}
        )
    }
}
