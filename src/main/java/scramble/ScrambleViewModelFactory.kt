/*
 * Gives ViewModelProvider a factory that, whatever class create is asked for, builds a new
 * ScrambleToCubeStateViewModel from the settings and timer repositories it was constructed with.
 */
package scramble

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.repository.SettingsRepository
import data.repository.TimerRepository

/** Builds the ScrambleToCubeStateViewModel of the scramble, patterns, settings and history screens. */
class ScrambleViewModelFactory(
    private val settingsRepository: SettingsRepository,
    private val timerRepository: TimerRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ScrambleToCubeStateViewModel(settingsRepository, timerRepository) as T
}
