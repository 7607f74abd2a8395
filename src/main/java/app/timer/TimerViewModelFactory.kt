package app.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.repository.SettingsRepository
import data.repository.TimerRepository

@Suppress("UNCHECKED_CAST")
class TimerViewModelFactory(
    private val timerRepository: TimerRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a CubeTimerViewModel whatever class is requested; a cast to any other ViewModel type
     * fails at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CubeTimerViewModel(timerRepository, settingsRepository) as T
    }
}
