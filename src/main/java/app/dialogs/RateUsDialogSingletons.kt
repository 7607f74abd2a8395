/*
 * Holds prebuilt composable lambdas, one drawing a star icon and one showing RateUsDialog.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star

object RateUsDialogSingletons {
    /**
     * A null content description marks the star as decorative for accessibility.
     */
    val rateUsLambda1: @Composable () -> Unit = { Icon(Icons.Filled.Star, null) }
    /**
     * All three click callbacks are empty, so the buttons do nothing here.
     */
    private val rateUsLambda2: @Composable () -> Unit = {
        RateUsDialog(
            onClickAlreadyDone = {},
            onClickRateUs = {},
            onClickLater = {},
        )
    }
}
