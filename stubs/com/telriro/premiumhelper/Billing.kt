// Stand-in for the premium SDK's billing (Play Billing behind the SDK, published nowhere): it knows no purchase, so
// it answers unpaid. Only a test may set hasPaidPurchase.
package com.telriro.premiumhelper

import logging.Logger

class Billing(private val preferences: PremiumPreferences) {
    var hasPaidPurchase = false

    /** Re-reads the purchases and stores whether one is paid: the premium flag follows it. */
    fun refreshPurchases() {
        Logger.info("[Billing] purchases refreshed: paid=$hasPaidPurchase")
        preferences.hasActivePurchase = hasPaidPurchase
    }
}
