// Stand-in for the premium SDK's app helper (helpers.AppHelper, published nowhere), the dashboard
// drawer's handlers: ads, premium and rating go through PremiumBridge (over the SDK stand-in: no
// interstitial available, billing answers unpaid); share and privacy policy are plain intents; the
// feedback form only logs what it would send; no consent form is required here.
package helpers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ixrotia.ui.PremiumBridge
import logging.Logger

object AppHelper {
    const val PRIVACY_POLICY_URL = "https://example.com/privacy-policy"

    fun showInterstitialAd(activity: Activity) = PremiumBridge.showInterstitialAd(activity)

    fun isPremium(): Boolean = PremiumBridge.isPremium

    fun logScreenView(screen: String) = PremiumBridge.logEvent("screen_view_$screen")

    fun showRemoveAds(activity: Activity, source: String) = PremiumBridge.startPurchaseFlow(activity, source)

    fun openPremium(activity: Activity) = PremiumBridge.startPurchaseFlow(activity, "dashboard-premium")

    fun rateApp(activity: Activity) = PremiumBridge.showRatingDialog(activity as AppCompatActivity)

    fun shareApp(activity: Activity) {
        val text = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }

    fun openPrivacyPolicy(activity: AppCompatActivity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
    }

    fun isPrivacyOptionsRequired(): Boolean = false

    fun showPrivacyOptions(activity: AppCompatActivity) {
        Logger.info("[AppHelper] privacy options: no consent form is required")
    }

    /** The feedback form: a message box whose Send only logs the message (no feedback server here). */
    fun showFeedbackDialog(fragmentManager: FragmentManager) {
        FeedbackDialog().show(fragmentManager, FeedbackDialog.TAG)
    }

    class FeedbackDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val input = EditText(requireContext())
            return AlertDialog.Builder(requireContext())
                .setTitle("Feedback")
                .setView(input)
                .setPositiveButton("Send") { _, _ -> Logger.info("[AppHelper] feedback: ${input.text}") }
                .setNegativeButton("Cancel", null)
                .create()
        }

        companion object {
            const val TAG = "feedback"
        }
    }
}
