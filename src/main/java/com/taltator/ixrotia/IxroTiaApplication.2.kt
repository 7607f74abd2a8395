// Rest of IxroTiaApplication: the bindings (in buildKodeinModule) and providers of the view models
// not yet in the build. ServiceHelper is data.repository.PuzzleStatusRepository and its store is
// Context.PuzzleStatusDataStore (import data.repository.PuzzleStatusRepository as ServiceHelper,
// data.repository.PuzzleStatusDataStore).
import app.timer.TimerViewModelFactory
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel

        bind() from singleton { provideServiceHelper(application) }

        bind() from provider { provideCubeTimerViewModel(instance(), instance()) }

        // Needs SettingsRepository, ServiceHelper and CameraUtils, in that order, matching
        // provideDashboardViewModel's parameters.
        bind() from provider { provideDashboardViewModel(instance(), instance(), instance()) }

        bind() from provider { provideFeatureProvider(instance(), instance()) }

    private fun provideFeatureProvider(
        timerRepository: TimerRepository,
        settingsRepository: SettingsRepository
    ): TimerViewModelFactory {
        return TimerViewModelFactory(timerRepository, settingsRepository)
    }

    private fun provideServiceHelper(application: IxroTiaApplication): ServiceHelper {
        return ServiceHelper(application.PuzzleStatusDataStore)
    }

    private fun provideCubeTimerViewModel(
        settingsRepository: SettingsRepository,
        timerRepository: TimerRepository
    ): TimerViewModel.Factory {
        return TimerViewModel.Factory(settingsRepository, timerRepository)
    }

    private fun provideDashboardViewModel(
        settingsRepository: SettingsRepository,
        serviceHelper: ServiceHelper,
        cameraUtils: CameraUtils
    ): DashboardViewModelFactory {
        return DashboardViewModelFactory(settingsRepository, serviceHelper, cameraUtils)
    }
