/*
 * Builds the paywall's display state from a list of billing offers and from remote config.
 * createOfferState picks the call-to-action string resource, the price texts and the terms and
 * privacy links, and getLegalUrlKeys returns the configured legal URL values for the same mode.
 * Both switch on one condition: a one-time offer is available and the screen is not in
 * start-like-pro mode. In that mode the one-time purchase prices of the first two offers are
 * shown; otherwise the first offer's long formatted price is shown. ctaTextResId resolves the
 * button text from the first offer's trial period, a custom string and a config flag.
 */
package db

import pricing.PriceFormatter
import pricing.TrialPeriod
import android.content.Context
import core.CtaStrings
import core.PremiumHelperKeys
import billing.Offer
import config.RemoteConfig

class OfferCoordinator(
    private val context: Context,
    private val priceFormatter: PriceFormatter,
    private val configuration: RemoteConfig
) {

    fun createOfferState(
        offers: List<Offer>,
        isOneTimeOfferAvailable: Boolean,
        isStartLikePro: Boolean,
    ): OfferState {
        // An empty list throws here, so the loader must supply at least one offer; only the first
        // two entries are ever read.
        val offer = offers.firstOrNull() ?: throw RuntimeException("Main Offer details not found")

        // One-time mode needs both flags. For example, available=true with startLikePro=false
        // gives ctaOneTime, while available=true with startLikePro=true falls through to the
        // trial-based text.
        val ctaRes = if (isOneTimeOfferAvailable && !isStartLikePro) {
            CtaStrings.ctaOneTime
        } else {
            ctaTextResId(offer)
        }

        val offerPrice = if (isOneTimeOfferAvailable && !isStartLikePro) {
            when (offer) {
                is Offer.Preset -> offer.price
                is Offer.Product -> offer.details.oneTimePurchaseOfferDetails?.formattedPrice
                else -> null
            }
        } else {
            priceFormatter.format(offer, PriceFormatter.Length.LONG)
        }

        // The second offer is optional; with a single offer, or outside one-time mode,
        // extraOfferPrice stays null.
        val extraOffer = offers.getOrNull(1)
        val extraOfferPrice = if (isOneTimeOfferAvailable && !isStartLikePro) {
            when (extraOffer) {
                is Offer.Preset -> extraOffer.price
                is Offer.Product -> extraOffer.details.oneTimePurchaseOfferDetails?.formattedPrice
                else -> null
            }
        } else {
            null
        }

        return OfferState(
            isOneTimeLifetimeOffer = isOneTimeOfferAvailable,
            isStartLikePro = isStartLikePro,
            ctaText = ctaRes,
            offerPrice = offerPrice,
            extraOfferPrice = extraOfferPrice,
            linkSupport = configuration.get(PremiumHelperKeys.PH_TERMS_URL),
            linkPrivacy = configuration.get(PremiumHelperKeys.PH_PRIVACY_URL),
        )
    }

    fun ctaTextResId(offer: Offer): Int {
        // Anything that is neither a Preset nor a Product with details, including Offer.None, gets
        // the default text before any trial lookup.
        if ((offer as? Offer.Product)?.details == null && offer !is Offer.Preset) {
            return CtaStrings.ctaDefault
        }

        val trialPeriod = when (offer) {
            is Offer.Preset -> TrialPeriod.fromProductId(offer.period)
            is Offer.None -> TrialPeriod.Period.NONE
            is Offer.Product -> TrialPeriod.fromProductId(offer.details.productId)
        }

        if (trialPeriod == TrialPeriod.Period.NONE) {
            return CtaStrings.ctaNoTrial
        }
        // A non-blank custom string overrides the config-driven trial texts, but only when the
        // offer has a trial.
        val ctaCustom = context.getString(CtaStrings.ctaCustom)
        if (ctaCustom.isNotBlank()) return CtaStrings.ctaCustom

        // Trial-specific texts are used only when this config flag is on; otherwise a trial offer
        // still ends on ctaDefault.
        if (configuration.get(PremiumHelperKeys.PH_SHOW_TRIAL_ON_CTA)) {

            return when (trialPeriod) {
                TrialPeriod.Period.NONE -> CtaStrings.ctaNoTrial
                TrialPeriod.Period.THREE_DAYS -> CtaStrings.ctaThreeDays
                TrialPeriod.Period.SEVEN_DAYS -> CtaStrings.ctaSevenDays
                TrialPeriod.Period.THIRTY_DAYS -> CtaStrings.ctaThirtyDays
            }
        }
        return CtaStrings.ctaDefault
    }

    fun getLegalUrlKeys(
        isOneTimeOfferAvailable: Boolean,
        isStartLikeAPro: Boolean
    ): List<String> {
        val firstUrl = if (isOneTimeOfferAvailable && !isStartLikeAPro) PremiumHelperKeys.LEGAL_URL_ONE_TIME
        else PremiumHelperKeys.LEGAL_URL_MAIN

        val killHotspotUrl = if (isOneTimeOfferAvailable && !isStartLikeAPro) PremiumHelperKeys.LEGAL_URL_ONE_TIME_EXTRA
        else null

        // The first entry is always the main or one-time key and the optional extra key comes
        // second; each key is resolved to its config value.
        return listOfNotNull(firstUrl, killHotspotUrl).map { configuration.get(it) }
    }
}
