package app.dialogs

import Y0.p0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.strings.StringIds
import app.state.z2_2

/**
 * Holds reusable composable lambdas for the camera verify dialog, created once as object
 * properties so each use shares the same lambda instances.
 */
internal object CameraInputVerifyComposables {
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
     * Preview passes no-op callbacks, so cancel, confirm and selection changes do nothing here.
     */
    val previewContent: @Composable () -> Unit = {
        CameraVerifyContent(
            onCancel = {},
            onConfirm = {},
            onSelectionChanged = {},
        )
    }
}
