/*
 * Pairs an inflated native ad view with the AdMob NativeAd it shows, and exposes the view through
 * NativeAd2.
 */
package ads.nativead3

import ads.nativead2.NativeAd2
import ads.nativead2.NativeAdView2
import com.google.android.gms.ads.nativead.NativeAd

class LoadedNativeAd(
    private val nativeAdView: NativeAdView2,
    private val nativeAd: NativeAd
) : NativeAd2 {
    override val adView: NativeAdView2 get() = nativeAdView
}
