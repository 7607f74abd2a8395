/*
 * A loaded native ad, exposed through the view that displays it.
 */
package ads.nativead2

interface NativeAd2 {
    val adView: NativeAdView2
}
