/*
 * Hosts a Compose paywall whose content follows the MideNexViewModel state stream. onCreate builds
 * the view model from an application-based factory and hands its state holder to
 * PremiumStateHolder. It then passes each collected state to ContentView, which shows a spinner,
 * finishes the activity, or renders the PremiumJsonView layout. Fullscreen mode is reapplied on
 * every window focus change from a remote config flag.
 */
package com.telriro.premiumhelper.midenex.ui

import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telriro.premiumhelper.PremiumHelper
import keys.PremiumHelperKeys
import markers.ActivityMarker
import screens.ScreenHost
import midenex.PremiumJsonView
import state.PremiumStateHolder
import utils.SystemUiUtils

internal class MideNexActivity : AppCompatActivity(), ScreenHost.Marker, ActivityMarker {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    setContent {
      // The factory is rebuilt on each recomposition, but viewModel() returns the instance already
      // held for this activity, so the factory only takes effect the first time.
      val factory = MideNexViewModel.createFactory(application)

      val viewModel: MideNexViewModel =
          viewModel(
              factory = factory,
          )

      PremiumStateHolder(
          context = this,
          premiumProvider = viewModel.stateHolder,
          colorsPalette = PremiumStateHolder.Palette.premiumColorPalette(),
      )
      // Collection pauses below STARTED, so the screen updates only while visible, and each new
      // state triggers recomposition.
      val state by viewModel.uiState.collectAsStateWithLifecycle()
      ContentView(state)
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Read on every focus change, so the current remote value is used each time.
    val isPaywallFullscreen: Boolean =
        PremiumHelper.getInstance().remoteConfig.get(PremiumHelperKeys.PH_IS_PAYWALL_FULLSCREEN)
    // Fullscreen needs both conditions. For example, with the flag true, a dialog taking focus
    // gives hasFocus false, so fullscreen is turned off until focus returns.
    SystemUiUtils.setFullscreen(this, hasFocus && isPaywallFullscreen)
  }
}

@Composable
private fun ContentView(state: MideNexViewState) {
  when (state) {
    MideNexViewState.Loading -> {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
      }
    }
    MideNexViewState.NoLayoutFound -> {
      val activity = LocalActivity.current

      // Keying on the activity runs finish once when this state is entered, not on every
      // recomposition. LocalActivity can be null outside an activity, hence the check.
      LaunchedEffect(activity) {
        if (activity != null) {
          Qf.a_2.a.c("[SERVER_DRIVEN] No layout found for SDU, finishing")
          activity.finish()
        }
      }
    }
    is MideNexViewState.PremiumJsonViewState -> {
      // The button handlers come straight from the state. The CTA handler receives the activity
      // when it is invoked.
      PremiumJsonView(
          layoutWithVariables = state.layoutWithVariables,
          priceText = state.priceText,
          onCloseButtonClick = state.onCloseButtonClick,
          onCtaButtonClick = state.onCtaButtonClick,
      )
    }
  }
}
