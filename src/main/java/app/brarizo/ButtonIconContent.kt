/*
 * Builds the content of the scan screen's middle button, choosing the label from whether the
 * current step's face has been confirmed.
 */
package app.brarizo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.taltator.ixrotia.R

@Composable
internal fun RowScope.ButtonIconContent(
    colorValidations: MutableState<Array<Boolean>>,
    step: MutableState<Int>
) {
    // step.value indexes colorValidations, so it must be in range. A confirmed step shows rescan;
    // an unconfirmed one shows verify, followed by a check icon 8dp after the text.
    if (colorValidations.value[step.value]) {
        Text(stringResource(R.string.rescan))
    } else {
        Text(stringResource(R.string.verify))
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}
