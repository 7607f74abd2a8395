// Stand-in for the premium SDK's helper (com.telriro.premiumhelper.PremiumHelper, also written f_2; published
// nowhere): premium is false unless a purchase went through (the billing stand-in knows none), remote config answers
// defaults, analytics only logs, ads go through AdManager, and the purchase screens are a plain dialog that reports
// unpaid.
package com.telriro.premiumhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.rate.RateCountManager
import com.telriro.premiumhelper.ui.rate.RateDialogFragment
import config.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PremiumHelper private constructor(val application: Application) {
    private val phScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val remoteConfig = RemoteConfig()
    val analytics = PremiumAnalytics()
    val preferences = PremiumPreferences(application)
    val billing = Billing(preferences)
    val adManager = AdManager(application, phScope, remoteConfig, analytics) { isPremium() }

    private val rateCountManager = RateCountManager(remoteConfig, preferences)

    fun isPremium(): Boolean = preferences.hasActivePurchase

    fun showInterstitialAd(activity: Activity) = adManager.showInterstitialAd(activity)

    fun showPremiumOffering(activity: Activity, source: String?) = PlainPurchaseScreen.show(activity, source)

    fun showOfferDialog(activity: Activity) = PlainPurchaseScreen.show(activity, "offer")

    fun showBillingScreen(context: Context) = PlainPurchaseScreen.show(context, "billing")

    fun showSettingsScreen(context: Context) = PlainPurchaseScreen.show(context, "settings")

    fun onLogShared() = analytics.logEvent("log_shared")

    /** A good moment to ask for a rating: the dialog shows while the rate count allows it. */
    fun onHappyMoment(activity: AppCompatActivity, delay: Int) {
        onMainActivityBackPressed(activity)
    }

    /** Back on the main screen: true when the rate dialog was shown (its count allows it), false to let the app close. */
    fun onMainActivityBackPressed(activity: AppCompatActivity): Boolean {
        if (!rateCountManager.shouldShowRateDialog()) return false
        showRateDialog(activity.supportFragmentManager)
        return true
    }

    fun showRateDialog(fragmentManager: FragmentManager) {
        RateDialogFragment().show(fragmentManager, RateDialogFragment.TAG)
        rateCountManager.onRateUiShown()
    }

    companion object {
        @Volatile
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun getInstance(): PremiumHelper =
            instance ?: throw IllegalStateException("PremiumHelper is not initialized: the Application must extend e_2")

        @JvmStatic
        fun initialize(application: Application): PremiumHelper = synchronized(this) {
            // A new Application (a new process, or a new test) gets a new helper.
            instance?.takeIf { it.application === application } ?: PremiumHelper(application).also {
                instance = it
                it.adManager.initializeAdProvider()
            }
        }
    }
}
