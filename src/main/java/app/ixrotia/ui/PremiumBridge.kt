/*
 * Forwards app calls to the PremiumHelper singleton for premium status, remote config, analytics,
 * billing, rating dialogs and ads. Each method fetches PremiumHelper.getInstance() at call time,
 * and the object keeps no state of its own. Several methods are aliases that reach the same SDK
 * call, such as the interstitial and paywall entry points.
 */
package app.ixrotia.ui

import adlayout.AdLayoutIds
import ads.fullscreen.RequestCallback
import ads.nativead2.NativeAd2
import ads.nativead2.NativeAdViewBinder
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.premiumhelper.PremiumHelper
import io.reactivex.rxjava3.core.Single
import logging.Logger

/**
 * Builds the native ad view binder, mapping the given layout's title, body, icon and
 * call-to-action views to the shared AdLayoutIds.
 */
private fun buildAdRequest(context: Context, adLayout: Int) =
    NativeAdViewBinder.ViewBinderBuilder(context)
        .setLayoutResourceId(adLayout)
        .setTitleTextViewId(AdLayoutIds.title)
        .setBodyTextViewId(AdLayoutIds.body)
        .setIconImageViewId(AdLayoutIds.icon)
        .setCallToActionButtonId(AdLayoutIds.callToAction)
        .build()

/**
 * Access point to Premium Helper services.
 */
object PremiumBridge {
    /** Callers written as `PremiumBridge.instance.X` reach the object itself. */
    val instance: PremiumBridge get() = this

    // Chooses CTA text from the remote cube_unlock_cta value, which defaults to watch_ad. The
    // value "unlock" picks the unlock text, and any other value, unknown ones included, picks the
    // watch-ad text.
    fun getCtaText(
        ctaUnlockText: String,
        ctaWatchAddText: String,
    ) = when (PremiumHelper.getInstance()
        .remoteConfig
        .get(
            "cube_unlock_cta", "watch_ad"
        )
    ) {
        "unlock" -> ctaUnlockText
        "watch_ad" -> ctaWatchAddText
        else -> ctaWatchAddText
    }

    val isPremium: Boolean get() = PremiumHelper.getInstance().isPremium()

    /** The same check for callers that write it as a call. */
    @JvmName("isPremiumNow")
    fun isPremium(): Boolean = isPremium

    // Gives the same premium check as isPremium.
    val isFeatureEnabled: Boolean get() = PremiumHelper.getInstance().isPremium()

    fun loadNativeAd(
        context: Context,
        adLayout: Int,
    ): Single<NativeAd2> {
        val viewBinder = buildAdRequest(context, adLayout)
        // The SDK's Single is returned directly, so its result or error reaches the subscriber as
        // the SDK emits it.
        return PremiumHelper.getInstance().adManager.nativeAds.getNativeAd(viewBinder)
    }

    fun onHappyMoment(
        appCompatActivity: AppCompatActivity,
        delay: Int,
    ) {
        // Logs the activity's simple class name before handing the activity and the delay to the
        // SDK.
        Logger.shared.log("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        PremiumHelper.getInstance().onHappyMoment(appCompatActivity, delay)
    }

    fun logEvent(eventName: String) {
        PremiumHelper.getInstance()
            .analytics
            .logEvent(eventName)
    }

    fun showOfferDialog(activity: Activity) {
        PremiumHelper.getInstance().showOfferDialog(activity)
    }

    fun refreshSubscriptions() {
        PremiumHelper.getInstance().billing.refreshPurchases()
    }

    fun showBillingScreen(context: Context) {
        PremiumHelper.getInstance()
            .showBillingScreen(context)
    }

    fun showSettingsScreen(context: Context) {
        PremiumHelper.getInstance()
            .showSettingsScreen(context)
    }

    // Shows a rewarded ad through the ad manager. When no callback is passed, a new default
    // RequestCallback is used.
    fun loadRewardedAd(
        activity: Activity,
        requestCallback: RequestCallback = RequestCallback(),
    ) {
        PremiumHelper.getInstance()
            .adManager
            .showRewardedAd(activity, requestCallback)
    }

    fun startPurchaseFlow(
        activity: Activity,
        source: String?,
    ) {
        PremiumHelper.getInstance()
            .showPremiumOffering(activity, source)
    }

    fun showMainAd(activity: Activity) {
        PremiumHelper.getInstance().showInterstitialAd(activity)
    }

    /** Other names callers use for [showMainAd]. */
    fun showInterstitialAd(activity: Activity) = showMainAd(activity)

    fun showInterstitial(activity: Activity) = showMainAd(activity)

    /** Locked actions open the purchase flow (the SDK's paywall), with no source tag. */
    fun showPaywall(activity: Activity) = startPurchaseFlow(activity, null)

    // Opens the rate dialog on the given fragment manager. showRatingDialog does the same with an
    // activity's support fragment manager.
    fun showFragmentDialog(fm: FragmentManager) {
        PremiumHelper.getInstance().showRateDialog(fm)
    }

    fun showRatingDialog(appCompatActivity: AppCompatActivity) {
        PremiumHelper.getInstance().showRateDialog(appCompatActivity.supportFragmentManager)
    }
}
