/*
 * Supplies fixed Compose content for the camera input verification dialog: two white button labels
 * read from string resources, and a preview that renders the dialog with every callback doing
 * nothing.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.taltator.ixrotia.R
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color

internal object CameraInputVerifyComposables {
    /**
     * The RowScope receiver lets this lambda fill row-based slots such as a Material Button's
     * content, and the text follows the current locale.
     */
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

    val previewContent: @Composable () -> Unit = {
        CameraInputVerifyDialog(
            onClickCancel = {},
            onClickCorrect = {},
            onImageUpdate = {},
        )
    }
}
