// Stand-in for the premium SDK's ad unit id lookup (published nowhere): fixed placeholder ids, as no ad is served.
package adunits

import config.RemoteConfig

class AdUnitIdsFactory(private val configuration: RemoteConfig) {
    class AdUnitIds(val nativeAdUnitId: String, val interstitialAdUnitId: String, val rewardedAdUnitId: String)

    fun create() = AdUnitIds("native", "interstitial", "rewarded")
}
