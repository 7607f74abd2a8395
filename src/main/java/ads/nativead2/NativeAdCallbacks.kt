/*
 * Events from one native ad load: loading started, loaded or failed, then clicks and impressions.
 */
package ads.nativead2

import com.telriro.ads.AdLoadError

interface NativeAdCallbacks {
    fun onNativeAdLoaded(nativeAd: NativeAd2)
    fun onLoadingStarted(adView: NativeAdView2)
    fun onLoadingFailed(adView: NativeAdView2, error: AdLoadError)
    fun onAdClicked()
    fun onAdImpression()
}
