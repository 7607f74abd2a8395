/*
 * Keeps a single row-scoped composable lambda for the six-spot cube camera input, built once when
 * the object initializes and shared by every caller that needs a back label.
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
 * Singleton composable lambda for six-spot cube camera input button content.
 */
object SixSpotBrariZoInputSingletons {
    /**
     * The icon comes first and is rotated 180 degrees from ic_next; the text below it is read from
     * resources at composition time.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_next), "", Modifier.rotate(180f))
        Text(stringResource(R.string.back))
    }
}
