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
object PyraminxDuoManualInputSingletons {
    /**
     * Held in an object, so every read returns the same lambda instance. A RowScope receiver means
     * it must fill a Row-based slot such as a button's content. The icon is drawn rotated 180
     * degrees, ahead of the label.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }

    /**
     * The manual input state is remembered inside this lambda, so it lasts only while the lambda
     * stays in composition. Back clicks and added turns are ignored here.
     */
    private val contentLambda: @Composable () -> Unit = {
        val navController = NavController(LocalContext.current)

        PyraminxDuoPuzzleManualInputScreen(
            navController = navController,
            onError = {},
            onSolve = { _, _ -> }
        )
    }
}
