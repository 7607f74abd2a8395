/*
 * Immutable snapshot of the rate screen: one selection flag per star, plus feedback and rate
 * button visibility, label and enabling.
 */
package app.rate

import androidx.annotation.StringRes

internal data class UiState(
    val star1Selected: Boolean,
    val star2Selected: Boolean,
    val star3Selected: Boolean,
    val star4Selected: Boolean,
    val star5Selected: Boolean,
    val feedbackButtonShow: Boolean,
    @StringRes val feedbackButtonTextRes: Int,
    val rateButtonShow: Boolean,
    val rateButtonEnabled: Boolean,
)
