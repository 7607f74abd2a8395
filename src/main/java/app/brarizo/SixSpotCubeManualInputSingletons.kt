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

/**
 * Singleton composable lambda for six-spot cube manual input button content.
 * It is created once and reused to avoid recreating the lambda on each recomposition.
 */
object SixSpotCubeManualInputSingletons {
    /**
     * The object keeps a single instance, so callers always receive the same lambda. It runs with
     * a RowScope receiver, so it must be given a Row-based slot. The icon is rotated 180 degrees.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }
}
