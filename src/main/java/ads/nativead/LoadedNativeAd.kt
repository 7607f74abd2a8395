package ads.nativead

import adcore.LoadedAd
import adcore.NativeAdView
import com.applovin.mediation.MaxAd

/**
 * Keeps the MaxAd together with the view it was bound for.
 */
class LoadedNativeAd(
    override val nativeAdView: NativeAdView,
    private val nativeAd: MaxAd
) : LoadedAd
