/*
 * Renders a rating prompt as a full-width column: a centred title from string resources, then one
 * row of three equal-width buttons. It keeps no state of its own. Each button hands its click
 * straight to the matching callback, so the caller decides what happens next, including closing
 * the dialog.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.R
import app.cube.ui.AppButton
import app.theme.DialogBackground

@Composable
fun RateUsDialog(
    onClickAlreadyDone: () -> Unit,
    onClickLater: () -> Unit,
    onClickRateUs: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(DialogBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.rateUsTitle),
            modifier = Modifier.padding(20.dp),
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )

        // Because every button has weight(1f), the row splits into thirds. The 1.dp end and start
        // paddings leave a 2.dp gap between neighbours and no gap at the outer edges.
        Row(modifier = Modifier.padding(top = 20.dp)) {
            AppButton(
                text = "Already Done",
                modifier = Modifier.padding(end = 1.dp).height(60.dp).weight(1f),
                containerColor = Color.Black,
                onClick = onClickAlreadyDone
            )
            AppButton(
                text = "Later",
                modifier = Modifier.padding(start = 1.dp, end = 1.dp).height(60.dp).weight(1f),
                containerColor = Color.Black,
                onClick = onClickLater
            )
            // Unlike the other two buttons, this one sets no containerColor, so it takes
            // AppButton's default. Its star icon has a null contentDescription, so accessibility
            // services treat the icon as decorative and read only the text.
            AppButton(
                text = "Rate Us",
                modifier = Modifier.padding(start = 1.dp).height(60.dp).weight(1f),
                icon = { Icon(Icons.Filled.Star, contentDescription = null) },
                onClick = onClickRateUs
            )
        }
    }
}
