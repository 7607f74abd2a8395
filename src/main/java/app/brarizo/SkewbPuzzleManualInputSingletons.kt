package app.brarizo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.taltator.ixrotia.R
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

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
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }

    /**
     * The screen gets a navigation controller of its own; its callbacks discard their input.
     */
    private val contentLambda: @Composable () -> Unit = {
        val navController = NavController(LocalContext.current)

        SkewbManualInputScreen(
            navController = navController,
            onError = {},
            onSolution = { _, _ -> }
        )
    }
}
