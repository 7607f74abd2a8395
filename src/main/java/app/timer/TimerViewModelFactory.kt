package app.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel
import data.repository.SettingsRepository
import data.repository.TimerRepository

@Suppress("UNCHECKED_CAST")
class TimerViewModelFactory(
    private val timerRepository: TimerRepository,
    private val settingsRepository: SettingsRepository,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns the timer view model (which holds the cube timer's members) whatever class is
     * requested; a cast to any other ViewModel type fails at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TimerViewModel(settingsRepository, timerRepository) as T
    }
}
