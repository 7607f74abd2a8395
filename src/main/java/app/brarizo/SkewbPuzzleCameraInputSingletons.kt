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
 * It is created once and reused to avoid recreating the lambda on each recomposition.
 */
object SkewbPuzzleCameraInputSingletons {
    /**
     * Every read of this object property gives back the same lambda. A RowScope receiver is
     * required, so it fits only Row-based slots like button content. The icon renders upside down
     * through a 180-degree rotation.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }
}
