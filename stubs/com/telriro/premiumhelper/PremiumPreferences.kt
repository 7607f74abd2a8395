// Stand-in for the premium SDK's preferences (published nowhere): the premium flag and the rate-dialog counters, kept
// in SharedPreferences.
package com.telriro.premiumhelper

import android.content.Context

class PremiumPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    /** True only while a paid purchase is known (never, with the billing stand-in, unless a test says so). */
    var hasActivePurchase: Boolean
        get() = prefs.getBoolean(KEY_ACTIVE_PURCHASE, false)
        set(value) = prefs.edit().putBoolean(KEY_ACTIVE_PURCHASE, value).apply()

    fun isRelaunchCountInitialized() = prefs.getBoolean(KEY_RELAUNCH_INITIALIZED, false)

    fun setRelaunchCountInitialized() = prefs.edit().putBoolean(KEY_RELAUNCH_INITIALIZED, true).apply()

    fun getRelaunchRateDialogCount() = prefs.getInt(KEY_RELAUNCH_RATE_COUNT, 0)

    fun setRelaunchRateDialogCount(count: Int) = prefs.edit().putInt(KEY_RELAUNCH_RATE_COUNT, count).apply()

    fun getRateCount() = prefs.getInt(KEY_RATE_COUNT, 0)

    fun incrementRateCount() = prefs.edit().putInt(KEY_RATE_COUNT, getRateCount() + 1).apply()

    private companion object {
        const val KEY_ACTIVE_PURCHASE = "has_active_purchase"
        const val KEY_RELAUNCH_INITIALIZED = "relaunch_count_initialized"
        const val KEY_RELAUNCH_RATE_COUNT = "relaunch_rate_dialog_count"
        const val KEY_RATE_COUNT = "rate_count"
    }
}
