package app.ixrotia.ui

import adlayout.AdLayoutIds
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.ads.d_2
import com.telriro.premiumhelper.f_2
import logging.Logger
import nativeads.LoadedNativeAd
import nativeads.NativeAdViewBinder
import results.LoadResult

/**
 * The binder maps the shared title, body, icon and call-to-action view ids onto whichever layout
 * is passed in, so every native ad layout must contain all four ids.
 */
private fun buildAdRequest(context: Context, adLayout: Int) =
    NativeAdViewBinder.Builder(context)
        .setLayoutId(adLayout)
        .setTitleViewId(AdLayoutIds.title)
        .setBodyViewId(AdLayoutIds.body)
        .setIconViewId(AdLayoutIds.icon)
        .setCallToActionViewId(AdLayoutIds.callToAction)
        .build()

/**
 * Access point to Premium Helper services.
 */
object PremiumBridge {
    // Any remote value other than "unlock", including the "watch_ad" default used when the key is
    // absent, falls back to the watch-ad text.
    fun getCtaText(
        ctaUnlockText: String,
        ctaWatchAddText: String,
    ) = when (f_2.P
        .a()
        .V()
        .b(
            "cube_unlock_cta", "watch_ad"
        )
    ) {
        "unlock" -> ctaUnlockText
        "watch_ad" -> ctaWatchAddText
        else -> ctaWatchAddText
    }

    // Read on every access rather than cached, so a purchase or expiry is seen on the next check.
    val isPremium: Boolean get() = f_2.P.a().q0()

    val isFeatureEnabled: Boolean get() = f_2.P.a().W().b()

    fun loadNativeAd(
        context: Context,
        adLayout: Int,
    ): LoadResult<LoadedNativeAd> {
        // The binder is built before the request so the loaded ad can be bound to the caller's
        // layout.
        val viewBinder = buildAdRequest(context, adLayout)
        return f_2.P.a().Q().c().a(viewBinder)
    }

    fun onHappyMoment(
        appCompatActivity: AppCompatActivity,
        delay: Int,
    ) {
        Logger.shared.log("onHappyMoment: Activity=%s", appCompatActivity.javaClass.simpleName)
        // Only the activity and delay are passed through; -1 and the trailing nulls are supplied
        // with mask 8, which marks which defaults are kept.
        f_2.F0(f_2.P.a(), appCompatActivity, -1, delay, null, 8, null)
    }

    fun logEvent(eventName: String) {
        f_2.P
            .a()
            .R()
            .i0(eventName)
    }

    fun showOfferDialog(activity: Activity) {
        f_2.P.a().Y().a(activity)
    }

    fun refreshSubscriptions() {
        f_2.P.a().p0().l()
    }

    fun showBillingScreen(context: Context) {
        f_2.P
            .a()
            .n0()
            .a(context)
    }

    fun showSettingsScreen(context: Context) {
        f_2.P
            .a()
            .m0()
            .a(context)
    }

    // A caller that passes no callback gets a fresh default one, so it learns nothing about the
    // load result.
    fun loadRewardedAd(
        activity: Activity,
        requestCallback: d_2 = d_2(),
    ) {
        f_2.P
            .a()
            .Q()
            .b()
            .g(activity, requestCallback)
    }

    fun startPurchaseFlow(
        activity: Activity,
        source: String?,
    ) {
        f_2.P
            .a()
            .g0()
            .b(activity, source)
    }

    fun showMainAd(activity: Activity) {
        f_2.P.a().M0(activity)
    }

    fun showFragmentDialog(fm: FragmentManager) {
        // Only the fragment manager is supplied; the mask 14 keeps the defaults for the remaining
        // three parameters.
        f_2.O0(f_2.P.a(), fm, 0, null, null, 14, null)
    }

    fun showRatingDialog(appCompatActivity: AppCompatActivity) {
        f_2.P.a().P0(appCompatActivity)
    }
}
