/*
 * Screen states the paywall renders: loading, a layout with price text and button handlers, or no
 * layout, which finishes the activity.
 */
package com.telriro.premiumhelper.midenex.ui

import android.app.Activity
import app.compose.box.LayoutWithVariables

internal sealed interface MideNexViewState {

  object Loading : MideNexViewState

  data class PremiumJsonViewState(
      val layoutWithVariables: LayoutWithVariables,
      val priceText: String,
      val onCloseButtonClick: () -> Unit,
      val onCtaButtonClick: (Activity) -> Unit,
  ) : MideNexViewState

  object NoLayoutFound : MideNexViewState
}
