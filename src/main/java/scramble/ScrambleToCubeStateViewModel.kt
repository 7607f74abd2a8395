package scramble

import androidx.lifecycle.MutableLiveData
import com.taltator.ixrotia.ui.AppBaseViewModel
import data.repository.SettingsRepository
import data.repository.TimerRepository

/**
 * View model shared by the scramble, patterns, settings and history screens: the settings, the
 * solve history and the typed scramble (`input`, which the scramble-to-cube-state layout binds
 * two-way and the fragment reads as `scrambleLiveData`).
 */
class ScrambleToCubeStateViewModel(
    settingsRepository: SettingsRepository,
    val timerRepository: TimerRepository
) : AppBaseViewModel(settingsRepository) {
    val input = MutableLiveData<String>()

    val scrambleLiveData: MutableLiveData<String> get() = input
}
