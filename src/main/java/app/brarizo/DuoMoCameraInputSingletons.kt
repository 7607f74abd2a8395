/*
 * Supplies the row content for a back button on the duo-mo camera input screen, reached only
 * through buttonContent, which forwards to a private renderer.
 */
package app.brarizo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.draw.rotate
import com.taltator.ixrotia.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text

object DuoMoCameraInputSingletons {
    /**
     * Here this is the caller's RowScope, so the icon and label are placed in that row in order.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        DuoMoCameraInputButtonContent.renderButton(this)
    }

    private object DuoMoCameraInputButtonContent {
        @Composable
        fun renderButton(scope: RowScope) {
            scope.apply {
                // The next drawable is turned by 180f so it can be reused beside the back label.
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
