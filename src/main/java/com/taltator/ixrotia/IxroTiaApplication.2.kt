// Rest of IxroTiaApplication: the bindings (in buildKodeinModule) and providers of the timers'
// view models, not yet in the build.
import app.timer.TimerViewModelFactory
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel

        bind() from provider { provideCubeTimerViewModel(instance(), instance()) }

        bind() from provider { provideFeatureProvider(instance(), instance()) }

    private fun provideFeatureProvider(
        timerRepository: TimerRepository,
        settingsRepository: SettingsRepository
    ): TimerViewModelFactory {
        return TimerViewModelFactory(timerRepository, settingsRepository)
    }

    private fun provideCubeTimerViewModel(
        settingsRepository: SettingsRepository,
        timerRepository: TimerRepository
    ): TimerViewModel.Factory {
        return TimerViewModel.Factory(settingsRepository, timerRepository)
    }
