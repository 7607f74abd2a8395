/*
 * Gives every NativeAdCallbacks method an empty body, so subclasses override only the events they
 * need.
 */
package ads.nativead2

import com.telriro.ads.AdLoadError

open class NativeAdCallbackAdapter : NativeAdCallbacks {
    override fun onNativeAdLoaded(nativeAd: NativeAd2) {}

    override fun onLoadingStarted(adView: NativeAdView2) {}

    override fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError) {}

    override fun onAdClicked() {}

    override fun onAdImpression() {}
}
