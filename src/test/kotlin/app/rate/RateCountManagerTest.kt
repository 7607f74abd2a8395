package app.rate

import com.telriro.premiumhelper.PremiumPreferences
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RateCountManagerTest {
    private val preferences = PremiumPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun relaunchCountIsDividedByThreeOnlyOnce() {
        preferences.setRelaunchRateDialogCount(7)
        RateCountManager(RemoteConfig(), preferences)
        RateCountManager(RemoteConfig(), preferences)
        assertEquals(2, preferences.getRelaunchRateDialogCount())
    }

    @Test
    fun dialogIsAllowedWhileTheShownCountStaysBelowTheMaximum() {
        val manager = RateCountManager(RemoteConfig(), preferences)
        assertTrue(manager.shouldShowRateDialog())
        manager.onRateUiShown()
        assertTrue(manager.shouldShowRateDialog())
        manager.onRateUiShown()
        assertFalse(manager.shouldShowRateDialog())
    }
}
