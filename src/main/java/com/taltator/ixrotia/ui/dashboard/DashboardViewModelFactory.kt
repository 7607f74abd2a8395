/*
 * Builds a DashboardViewModel from the four repositories it holds, so a ViewModelProvider can
 * create it with those dependencies.
 */
package com.taltator.ixrotia.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.repository.AppStatusRepository
import data.repository.PuzzleStatusRepository
import data.repository.SettingsRepository
import data.repository.TimerRepository

class DashboardViewModelFactory(
    private val settingsRepository: SettingsRepository,
    private val puzzleStatusRepository: PuzzleStatusRepository,
    private val appStatusRepository: AppStatusRepository,
    private val timerRepository: TimerRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Every call builds a new DashboardViewModel, whatever modelClass is, and the unchecked cast
     * returns it as T. All instances share the same repository objects.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DashboardViewModel(
            settingsRepository,
            puzzleStatusRepository,
            appStatusRepository,
            timerRepository
        ) as T
    }
}
