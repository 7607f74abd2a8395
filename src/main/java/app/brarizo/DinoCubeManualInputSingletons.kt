/*
 * Supplies two composable lambdas for a dino cube manual-input screen: manualInputContent shows
 * the input screen, and buttonContent fills a row with a back icon and label. Each public lambda
 * forwards to a private nested object, so callers can reach the rendering only through these two
 * properties.
 */
package app.brarizo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.draw.rotate
import com.taltator.ixrotia.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.compose.material.Icon
import androidx.compose.material.Text

object DinoCubeManualInputSingletons {
    /**
     * Takes no parameters, so every caller gets the same controller and empty callbacks that are
     * built below.
     */
    val manualInputContent: @Composable () -> Unit = {
        DinoCubeManualInputContent.renderManualInput()
    }

    /**
     * Here this is the caller's RowScope, which is passed on so the icon and label land in that
     * row.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        DinoCubeButtonContent.renderButton(this)
    }

    private object DinoCubeManualInputContent {
        @Composable
        fun renderManualInput() {
            // Built from the composition's current context each time this runs; it isn't
            // remembered, so a recomposition gives the screen a new controller.
            val navController = NavController(LocalContext.current)
            // The callbacks are empty, so closing or solving here has no effect outside the screen.
            DinoCubePuzzleManualInputScreen(
                navController = navController,
                onError = { },
                onSolve = { _, _ -> }
            )
        }
    }

    private object DinoCubeButtonContent {
        @Composable
        fun renderButton(scope: RowScope) {
            scope.apply {
                Icon(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = "",
                    modifier = Modifier.rotate(180f)
                )
                Text(stringResource(R.string.back))
            }
        }
    }
}
