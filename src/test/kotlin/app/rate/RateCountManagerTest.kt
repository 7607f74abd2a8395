package app.rate

import com.telriro.premiumhelper.PremiumPreferences
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A plain Application: the app's own (the manifest's) starts the premium SDK, which makes its own
// RateCountManager first.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateCountManagerTest {
    private val preferences = PremiumPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun relaunchCountIsDividedByThreeOnlyOnce() {
        preferences.setRelaunchRateDialogCount(7)
        RateCountManager(RemoteConfig(), preferences)
        RateCountManager(RemoteConfig(), preferences)
        assertEquals(2, preferences.getRelaunchRateDialogCount())
    }
}
