package home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.taltator.ixrotia.R

/**
 * The home screen's Compose content that IxroTiaHomeActivity puts on screen: the app's name on the
 * theme's surface.
 */
object HomeScreen {
    @JvmField
    val content: @Composable () -> Unit = {
        MaterialTheme {
            Surface(modifier = Modifier.fillMaxSize()) {
                Text(text = stringResource(R.string.app_name))
            }
        }
    }
}
