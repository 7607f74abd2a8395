/*
 * Runs PremiumBridge and RewardedAdHelper under a test Application built on the SDK's base class.
 * Premium state must follow the billing flag only after refreshSubscriptions. The rate dialog must
 * stop at its count limit, rewarded ads must report their reward, and failed interstitial and
 * native ads must leave the activity running. Ad and dialog callbacks are posted to the main
 * looper, so each test idles it before asserting.
 */
package app.ixrotia.ui

import ads.fullscreen.RequestCallback
import ads.fullscreen.UserReward
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.taltator.ixrotia.R
import com.telriro.ads.AdLoadError
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.e_2
import com.telriro.premiumhelper.ui.rate.RateDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** An Application on the SDK stand-in's base class, as the app's own Application is. */
class PremiumTestApp : e_2(false)

@RunWith(RobolectricTestRunner::class)
@Config(application = PremiumTestApp::class)
class PremiumBridgeTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs every task queued on the main looper, which is where the SDK delivers its callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun premiumIsFalseUntilAPaidPurchaseIsRefreshed() {
        // Without a paid purchase, getCtaText returns its second argument.
        PremiumBridge.refreshSubscriptions()
        assertFalse(PremiumBridge.isPremium)
        assertEquals("watch", PremiumBridge.instance.getCtaText("unlock", "watch"))

        // The purchase flow opens the stand-in's screen and stays unpaid.
        PremiumBridge.startPurchaseFlow(activity, "locked-puzzle-remove-ads")
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        PremiumBridge.refreshSubscriptions()
        assertFalse(PremiumBridge.isPremium())

        // Only test code can make billing answer paid.
        PremiumHelper.getInstance().billing.hasPaidPurchase = true
        // isPremium reflects the new flag only once refreshSubscriptions has read it.
        PremiumBridge.refreshSubscriptions()
        assertTrue(PremiumBridge.instance.isPremium())

        // A premium user gets no native ad: the SDK fails the request before any network call.
        var error: Throwable? = null
        // The Single's error callback records the failure, and idle() lets it arrive.
        PremiumBridge.loadNativeAd(activity, R.layout.native_ad).subscribe({}, { error = it })
        idle()
        assertEquals(AdLoadError.UserIsPremium.message, error?.message)
    }

    @Test
    fun rateDialogShowsWhileTheRateCountAllows() {
        // The remote maximum defaults to 2: the third happy moment shows nothing.
        repeat(3) {
            PremiumBridge.onHappyMoment(activity, 0)
            idle()
        }
        // The count stops at two, and only two rate dialog fragments were added.
        assertEquals(2, PremiumHelper.getInstance().preferences.getRateCount())
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<RateDialogFragment>()
        assertEquals(2, shown.size)
        assertTrue(shown.all { it.dialog?.isShowing == true })
    }

    @Test
    fun rewardedAdCompletesAndReportsTheReward() {
        var rewarded: Boolean? = null
        // The callback receives true once the rewarded ad completes.
        RewardedAdHelper.showRewardedAd(activity) { rewarded = it }
        idle()
        assertEquals(true, rewarded)
        // The solver's end-of-playback ad is the rewarded one too.
        var bridgeReward: UserReward? = null
        // Only onRewarded is overridden, so the test sees nothing but the reward.
        PremiumBridge.loadRewardedAd(activity, object : RequestCallback() {
            override fun onRewarded(reward: UserReward) {
                bridgeReward = reward
            }
        })
        idle()
        assertNotNull(bridgeReward)
    }

    @Test
    fun interstitialAndNativeReportNoAdAndTheCallerGoesOn() {
        var showFailed: AdLoadError? = null
        // Shows an interstitial directly through the ad manager and records the failure it
        // reports.
        PremiumHelper.getInstance().adManager.showInterstitialAd(activity, object : RequestCallback() {
            override fun onShowFailed(error: AdLoadError) {
                showFailed = error
            }
        })
        // showMainAd has no callback. The check on isFinishing below shows that its failure does
        // not close the activity.
        PremiumBridge.showMainAd(activity)
        var nativeError: Throwable? = null
        PremiumBridge.loadNativeAd(activity, R.layout.native_ad).subscribe({}, { nativeError = it })
        idle()
        assertTrue(showFailed is AdLoadError.LoadFailed)
        assertNotNull(nativeError)
        assertFalse(activity.isFinishing)
    }
}
