package app.brarizo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.IconIds
import resources.StringIds
import state.rememberManualInputState

/**
 * Singleton composable lambdas for manual input button and content.
 * These are created once and reused to avoid recreating lambdas on each recomposition.
 */
object SkewbPuzzleManualInputSingletons {
    /**
     * Same lambda instance on every read, since it lives in an object. The RowScope receiver
     * limits it to Row-based slots. The icon is rotated 180 degrees, placed before the label.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(IconIds.buttonIcon), "", Modifier.rotate(180f))
        Text(stringResource(StringIds.buttonLabel))
    }

    /**
     * The remembered state lives only while this lambda is in composition and is recreated when it
     * re-enters. Back clicks and turn additions have no effect.
     */
    private val contentLambda: @Composable () -> Unit = {
        val manualInputState = rememberManualInputState()

        ManualInputScreen(
            state = manualInputState,
            onBackClick = {},
            onAddTurn = { _, _ -> }
        )
    }
}
