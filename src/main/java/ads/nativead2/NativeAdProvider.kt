/*
 * The base for ad network back ends: one builds native ad views from a binder, and one loads an ad
 * into a view with callbacks.
 */
package ads.nativead2

import kotlinx.coroutines.CoroutineScope

internal abstract class NativeAdProvider(private val phScope: CoroutineScope) {

    abstract fun createNativeAdView(binder: NativeAdViewBinder): NativeAdView2

    abstract fun loadNativeAd(
        adUnitId: String,
        adView: NativeAdView2,
        nativeAdsCallbacks: NativeAdCallbacks
    )
}
