/*
 * Holds one composable lambda, created once with the object, that fills a row-scoped slot such as
 * a button's content with a back label, so callers pass the same instance on each recomposition.
 */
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
 * Singleton composable lambda for camera input button content.
 */
object PyraminxPuzzleCameraInputSingletons {
    /**
     * Emits the ic_next icon turned 180 degrees, then the back string, so the next graphic doubles
     * as a back arrow.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }
}
