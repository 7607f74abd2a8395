package app.puzzle.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.R as ViewResources

// Lock icon, 26dp with 4dp horizontal padding
internal val LockIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(ViewResources.drawable.ic_lock),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 4.dp, end = 4.dp)
            .size(26.dp),
        tint = Color.White,
    )
}
