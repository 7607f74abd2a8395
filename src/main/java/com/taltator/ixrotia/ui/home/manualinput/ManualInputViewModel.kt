/*
 * Saves manually entered solves through the timer repository on an IO coroutine. It supplies a
 * factory that builds the view model with both repositories, and passes the settings repository on
 * to the base view model.
 */
package com.taltator.ixrotia.ui.home.manualinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.entity.SolveInput
import app.util.Coroutines
import com.taltator.ixrotia.ui.AppBaseViewModel
import data.repository.SettingsRepository
import data.repository.TimerRepository

class ManualInputViewModel(
    private val settingsRepository: SettingsRepository,
    private val timersRepository: TimerRepository
) : AppBaseViewModel(settingsRepository) {
    
    fun addSolveInput(solve: SolveInput) {
        // The call returns at once and the save runs on the IO coroutine, so no result or failure
        // reaches the caller.
        Coroutines.io { timersRepository.addSolve(solve) }
    }
    
    /** The manual input screen's name for [addSolveInput]. */
    fun saveSolve(solve: SolveInput) = addSolveInput(solve)

    class Factory(
        private val settingsRepository: SettingsRepository,
        private val timersRepository: TimerRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ManualInputViewModel(settingsRepository, timersRepository) as T
    }
}
