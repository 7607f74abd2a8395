package app.dialogs

import androidx.compose.runtime.Composable
import app.state.H0_2

object RateUsDialogSingletons {
    val rateUsLambda1: @Composable () -> Unit = { H0_2.d(B0.a_2.a(A0.a_2.a), null) }
    /**
     * Builds the dialog with no-op callbacks.
     */
    private val rateUsLambda2: @Composable () -> Unit = {
        RateUsDialog(
            onDismiss = {},
            onRate = {},
            onLater = {},
        )
    }
}
