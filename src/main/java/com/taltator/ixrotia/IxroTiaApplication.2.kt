// Rest of IxroTiaApplication: the bindings (in buildKodeinModule) and providers of the view models
// not yet in the build. ServiceHelper is data.repository.PuzzleStatusRepository and its store is
// Context.PuzzleStatusDataStore (import data.repository.PuzzleStatusRepository as ServiceHelper,
// data.repository.PuzzleStatusDataStore).
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory

        bind() from singleton { provideServiceHelper(application) }

        // Needs SettingsRepository, ServiceHelper and CameraUtils, in that order, matching
        // provideDashboardViewModel's parameters.
        bind() from provider { provideDashboardViewModel(instance(), instance(), instance()) }


    private fun provideServiceHelper(application: IxroTiaApplication): ServiceHelper {
        return ServiceHelper(application.PuzzleStatusDataStore)
    }

    private fun provideDashboardViewModel(
        settingsRepository: SettingsRepository,
        serviceHelper: ServiceHelper,
        cameraUtils: CameraUtils
    ): DashboardViewModelFactory {
        return DashboardViewModelFactory(settingsRepository, serviceHelper, cameraUtils)
    }
