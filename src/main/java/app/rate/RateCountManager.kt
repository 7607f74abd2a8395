/*
 * Decides whether a rate prompt may be shown by comparing a rate count stored in preferences
 * against a limit read from remote configuration. Construction divides the stored relaunch
 * rate-dialog count by 3 once, guarded by an initialized flag also kept in preferences. Callers
 * ask shouldShowRateDialog first and call onRateUiShown after showing, which raises the stored
 * count.
 */
package app.rate

import com.telriro.premiumhelper.PremiumPreferences
import config.RemoteConfig
import logging.Logger
import premiumhelper.PremiumHelperKeys

class RateCountManager(
    configuration: RemoteConfig,
    private val preferences: PremiumPreferences
) {
    private val tag = "[RateCountManager]"

    /**
     * Read on first access and kept, so later config changes are not seen by this instance.
     */
    private val maxRateCount: Int by lazy { configuration[PremiumHelperKeys.PH_RATE_US_COUNT] }

    @JvmName("readMaxRateCount")
    private fun getMaxRateCount(): Int {
        return maxRateCount
    }

    init {
        if (!preferences.isRelaunchCountInitialized()) {
            // Integer division truncates, e.g. a stored 7 becomes 2.
            val relaunchRateDialogCount = preferences.getRelaunchRateDialogCount() / 3
            Logger.log("[RateCountManager]: relaunchRateDialogCount: ${relaunchRateDialogCount}")
            preferences.setRelaunchRateDialogCount(relaunchRateDialogCount)
            preferences.setRelaunchCountInitialized()
        }
    }

    fun shouldShowRateDialog(): Boolean {
        val v = preferences.getRateCount()
        // Strict less-than: with a limit of 3, counts 0 to 2 allow the dialog and 3 does not; a
        // limit of 0 never allows it.
        val r = v < getMaxRateCount()
        Logger.log("${tag}: rateCount: ${v}, rateMaxCount: ${getMaxRateCount()}, allowed: ${r}")
        return r
    }

    fun onRateUiShown() {
        Logger.log("${tag}: rateUiShowed, incrementing rate count")
        preferences.incrementRateCount()
    }
}
