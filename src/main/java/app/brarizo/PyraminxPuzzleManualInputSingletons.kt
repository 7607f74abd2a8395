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
object PyraminxPuzzleManualInputSingletons {
    /**
     * Being one object-held lambda, each read returns the same instance. The RowScope receiver
     * ties it to Row-based slots such as button content. The icon is rotated 180 degrees before
     * the text.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(IconIds.buttonIcon), "", Modifier.rotate(180f))
        Text(stringResource(StringIds.buttonLabel))
    }

    /**
     * The state comes from rememberManualInputState inside this lambda, so a fresh state is made
     * whenever it re-enters composition. Back and turn callbacks discard their input.
     */
    private val contentLambda: @Composable () -> Unit = {
        val manualInputState = rememberManualInputState()

        PyraminxManualInputScreen(
            state = manualInputState,
            onBackClick = {},
            onAddTurn = { _, _ -> }
        )
    }
}
