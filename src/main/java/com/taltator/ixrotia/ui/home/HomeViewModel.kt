package com.taltator.ixrotia.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltator.ixrotia.ui.AppBaseViewModel
import data.repository.SettingsRepository

/** View model of HomeActivity (activity_home's `viewModel`): the app settings, as every screen has them. */
class HomeViewModel(settingsRepository: SettingsRepository) : AppBaseViewModel(settingsRepository) {

    class Factory(private val settingsRepository: SettingsRepository) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(settingsRepository) as T
    }
}
