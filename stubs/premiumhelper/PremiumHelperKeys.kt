// Stand-in for the premium SDK's remote config keys (published nowhere), with the defaults the stand-in answers.
package premiumhelper

import config.RemoteConfig.Key

object PremiumHelperKeys {
    val PH_ADS_PROVIDER = Key("ads_provider", "admob")
    val PH_INTERSTITIAL_MUTED = Key("interstitial_muted", false)
    /** How many times the rate dialog may be shown (the SDK's default is not known; 2 is assumed). */
    val PH_RATE_US_COUNT = Key("rate_us_count", 2)
}
