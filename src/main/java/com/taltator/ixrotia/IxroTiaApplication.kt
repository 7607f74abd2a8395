/*
 * Builds the app-wide Kodein container that screens draw their dependencies from. The container is
 * built on first access to kodein. It imports the AndroidX module so a Context can be injected,
 * then binds the database, the timer repository and three repositories made from properties of the
 * application object as singletons. View-model factories are bound as providers, so each lookup
 * makes a new factory around the same shared repositories. The private provide functions only
 * construct objects, while Kodein decides when they run and matches each instance() argument by
 * the parameter type it fills.
 */
package com.taltator.ixrotia

import android.content.Context
import app.ixrotia.ui.PremiumBridge
import com.taltator.ixrotia.data.db.AppDatabase
import com.taltator.ixrotia.ui.dashboard.DashboardViewModelFactory
import com.taltator.ixrotia.ui.home.HomeViewModel
import com.taltator.ixrotia.ui.home.camerainput.CameraInputViewModel
import com.taltator.ixrotia.ui.home.manualinput.ManualInputViewModel
import com.telriro.premiumhelper.e_2
import data.repository.AppStatusDataStore
import data.repository.AppStatusRepository as CameraUtils
import data.repository.PuzzleStatusDataStore
import data.repository.PuzzleStatusRepository as ServiceHelper
import data.repository.SettingsRepository
import data.repository.TimerRepository
import data.repository.dataStore
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import org.kodein.di.android.x.androidXModule
import scramble.ScrambleViewModelFactory
import app.timer.TimerViewModelFactory
import com.taltator.ixrotia.ui.timer.cubetimer.TimerViewModel

class IxroTiaApplication : e_2(false), KodeinAware {
    /**
     * Kodein.lazy waits until kodein is first read, so no provide function or application store
     * property is touched while the object is being constructed.
     */
    override val kodein by Kodein.lazy {
        buildKodeinModule(this@IxroTiaApplication)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs after the base onCreate has returned, so the base class finishes its own startup
        // before subscriptions are refreshed.
        PremiumBridge.instance.refreshSubscriptions()
    }

    private fun Kodein.MainBuilder.buildKodeinModule(application: IxroTiaApplication) {
        import(androidXModule(application))

        // The Context argument comes from the imported androidXModule. As a singleton, the
        // database is created on first request and then reused.
        bind() from singleton { provideDatabase(instance()) }

        // Resolves the database singleton above, so every TimerRepository consumer works on that
        // one AppDatabase.
        bind() from singleton { provideRepository(instance()) }

        // Takes the application directly instead of asking the container, because the store it
        // needs is a property of this object.
        bind() from singleton { provideSettingsRepository(application) }

        // ServiceHelper and CameraUtils are import aliases of PuzzleStatusRepository and
        // AppStatusRepository, so these two bindings are registered under those repository types.
        bind() from singleton { provideServiceHelper(application) }

        bind() from singleton { provideUtils(application) }

        // A provider builds a fresh factory on every lookup. Its two instance() calls are matched
        // to SettingsRepository and TimerRepository by parameter type, not by position.
        bind() from provider { provideManualInputViewModel(instance(), instance()) }

        bind() from provider { provideHomeViewModel(instance()) }

        // The only factory that needs all four repository singletons.
        bind() from provider { provideDashboardViewModel(instance(), instance(), instance(), instance()) }

        bind() from provider { provideCameraInputViewModel(instance(), instance()) }

        // Untagged bindings are keyed by return type. ScrambleViewModelFactory,
        // TimerViewModel.Factory and TimerViewModelFactory must therefore stay distinct types,
        // because Kodein rejects a second binding of the same type unless overriding is allowed.
        bind() from provider { provideStatsViewModel(instance(), instance()) }

        bind() from provider { provideCubeTimerViewModel(instance(), instance()) }

        bind() from provider { provideFeatureProvider(instance(), instance()) }
    }

    private fun provideDatabase(context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    private fun provideRepository(database: AppDatabase): TimerRepository {
        return TimerRepository(database)
    }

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

    private fun provideStatsViewModel(
        settingsRepository: SettingsRepository,
        timerRepository: TimerRepository
    ): ScrambleViewModelFactory {
        return ScrambleViewModelFactory(settingsRepository, timerRepository)
    }

    private fun provideSettingsRepository(application: IxroTiaApplication): SettingsRepository {
        return SettingsRepository(application.dataStore)
    }

    private fun provideServiceHelper(application: IxroTiaApplication): ServiceHelper {
        return ServiceHelper(application.PuzzleStatusDataStore)
    }

    private fun provideUtils(application: IxroTiaApplication): CameraUtils {
        return CameraUtils(application.AppStatusDataStore)
    }

    private fun provideManualInputViewModel(
        settingsRepository: SettingsRepository,
        timerRepository: TimerRepository
    ): ManualInputViewModel.Factory {
        return ManualInputViewModel.Factory(settingsRepository, timerRepository)
    }

    private fun provideHomeViewModel(settingsRepository: SettingsRepository): HomeViewModel.Factory {
        return HomeViewModel.Factory(settingsRepository)
    }

    private fun provideDashboardViewModel(
        settingsRepository: SettingsRepository,
        serviceHelper: ServiceHelper,
        cameraUtils: CameraUtils,
        timerRepository: TimerRepository
    ): DashboardViewModelFactory {
        return DashboardViewModelFactory(settingsRepository, serviceHelper, cameraUtils, timerRepository)
    }

    private fun provideCameraInputViewModel(
        settingsRepository: SettingsRepository,
        timerRepository: TimerRepository
    ): CameraInputViewModel.Factory {
        return CameraInputViewModel.Factory(settingsRepository, timerRepository)
    }
}
