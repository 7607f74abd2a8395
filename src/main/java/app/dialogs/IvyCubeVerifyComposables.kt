package app.dialogs

import Y0.p0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.strings.StringIds
import app.state.z2_2

/**
 * Holds reusable composable lambdas for the Ivy Cube verify dialog, created once as object
 * properties so each use shares the same lambda instances.
 */
internal object IvyCubeVerifyComposables {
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
     * Preview passes size 0 and no-op callbacks, so no interaction has any effect.
     */
    val previewContent: @Composable () -> Unit = {
        ivyCubePuzzleVerifyDialog(
            size = 0,
            onCancel = {},
            onConfirm = {},
            onSelectionChanged = {},
        )
    }
}
