/*
 * Shows two full-width buttons stacked with an 8 dp gap. Each click only hands its fixed number, 1
 * for the ad button and 2 for the premium button, to onOptionSelected, so the caller decides what
 * each choice does.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.R

/**
 * The unlock sheet of a locked puzzle: option 1 watches a rewarded ad, option 2 opens the
 * purchase flow.
 */
@Composable
fun SheetOptions(onOptionSelected: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Button(onClick = { onOptionSelected(1) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.manual_unlock_with_ad))
        }
        Button(onClick = { onOptionSelected(2) }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(stringResource(R.string.manual_unlock_with_premium))
        }
    }
}
