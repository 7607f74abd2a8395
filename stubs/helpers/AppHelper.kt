// Stand-in for the premium SDK's app utilities (helpers.AppHelper, published nowhere): the premium, ad and rate calls go
// to the PremiumHelper stand-in; sharing is a plain share intent; feedback and the privacy policy rest on outside
// services and show a plain "not available" dialog; no consent form is required.
package helpers

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.PlainMessageDialogFragment

object AppHelper {
    fun isPremium(): Boolean = PremiumHelper.getInstance().isPremium()

    fun showInterstitialAd(activity: Activity) = PremiumHelper.getInstance().showInterstitialAd(activity)

    fun logScreenView(screenName: String) = PremiumHelper.getInstance().analytics.logEvent("screen_view_$screenName")

    fun showRemoveAds(activity: Activity, source: String) = PremiumHelper.getInstance().showPremiumOffering(activity, source)

    fun openPremium(activity: Activity) = PremiumHelper.getInstance().showPremiumOffering(activity, "premium")

    fun onMainActivityBackPressed(activity: AppCompatActivity): Boolean =
        PremiumHelper.getInstance().onMainActivityBackPressed(activity)

    fun rateApp(activity: FragmentActivity) = PremiumHelper.getInstance().showRateDialog(activity.supportFragmentManager)

    fun shareApp(activity: Activity) {
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        activity.startActivity(Intent.createChooser(send, null))
    }

    fun showFeedbackDialog(fragmentManager: FragmentManager) =
        PlainMessageDialogFragment.show(fragmentManager, "Feedback", "Feedback can't be sent from this build.")

    fun openPrivacyPolicy(activity: AppCompatActivity) =
        PlainMessageDialogFragment.show(activity.supportFragmentManager, "Privacy policy", "No privacy policy page in this build.")

    fun isPrivacyOptionsRequired(): Boolean = false

    fun showPrivacyOptions(activity: AppCompatActivity) {}
}
