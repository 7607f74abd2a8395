package com.taltator.ixrotia.ui.home.camerainput

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.entity.SolveInput
import app.util.Coroutines
import com.taltator.ixrotia.Settings
import com.taltator.ixrotia.ui.AppBaseViewModel
import data.repository.SettingsRepository
import data.repository.TimerRepository

/**
 * View model of the camera scan (CameraXInputFragment and the camera bindings): the settings, the
 * "show the instruction" flag and the store of a solved scan, as ManualInputViewModel stores one.
 */
class CameraInputViewModel(
    settingsRepository: SettingsRepository,
    private val timerRepository: TimerRepository
) : AppBaseViewModel(settingsRepository) {

    val settings: LiveData<Settings> get() = settingsState

    fun addSolveInput(solve: SolveInput) {
        Coroutines.io { timerRepository.addSolve(solve) }
    }

    fun setCameraInstructionShow(value: Boolean) = setCameraShowInstruction(value)

    class Factory(
        private val settingsRepository: SettingsRepository,
        private val timerRepository: TimerRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CameraInputViewModel(settingsRepository, timerRepository) as T
    }
}
