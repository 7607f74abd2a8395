package com.taltator.ixrotia.ui.home

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import ads.fullscreen.RequestCallback
import app.databinding.HomeAdBinding
import com.taltator.ixrotia.LayoutResIds
import com.taltator.ixrotia.ui.CameraPermissionActivity
import com.telriro.ads.AdLoadError
import com.telriro.premiumhelper.PremiumHelper
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * The app's single activity: the home layout (a banner ad slot and the container holding the
 * NavHostFragment `fragmentContainer` with the navigation graph), the window focus the full-screen
 * fragments follow, and the interstitial ad they ask for.
 */
class HomeActivity : CameraPermissionActivity(), KodeinAware {
    override val kodein by closestKodein()

    private val factory: HomeViewModel.Factory by instance()

    private val focus = MutableLiveData<Boolean>()
    val windowFocus: LiveData<Boolean> get() = focus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: HomeAdBinding = DataBindingUtil.setContentView(this, LayoutResIds.activity_home)
        binding.setViewModel(ViewModelProvider(this, factory)[HomeViewModel::class.java])
        binding.lifecycleOwner = this
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        focus.value = hasFocus
    }

    /** Shows an interstitial ad: onAdReady once it is on screen, onAdFailed when none can be shown. */
    fun withInterstitial(onAdReady: () -> Unit, onAdFailed: () -> Unit) {
        PremiumHelper.getInstance().adManager.showInterstitialAd(this, object : RequestCallback() {
            override fun onShown() = onAdReady()
            override fun onShowFailed(error: AdLoadError) = onAdFailed()
        })
    }
}
