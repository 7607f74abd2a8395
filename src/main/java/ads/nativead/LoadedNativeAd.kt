/*
 * Pairs a native ad view with the AppLovin MaxAd that was loaded into it.
 */
package ads.nativead

import ads.nativead2.NativeAd2
import ads.nativead2.NativeAdView2
import com.applovin.mediation.MaxAd

class LoadedNativeAd(
    override val adView: NativeAdView2,
    private val nativeAd: MaxAd
) : NativeAd2
