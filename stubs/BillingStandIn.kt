// Stand-in for the app store's billing service, which is not rebuilt here: it knows of no
// purchase, so every user is unpaid and sees ads. Only a test's own call sets the ad-free purchase.
package com.meltarix.portal.stubs

class BillingStandIn {
    private var adFreePurchased = false

    fun hasAdFreePurchase() = adFreePurchased

    fun setAdFreePurchasedForTest(purchased: Boolean) {
        adFreePurchased = purchased
    }
}
