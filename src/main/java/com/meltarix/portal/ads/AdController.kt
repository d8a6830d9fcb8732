/*
 * Decides ad display from billing alone, asking billing anew on every call.
 */
package com.meltarix.portal.ads

import com.meltarix.portal.stubs.BillingStandIn

class AdController(private val billing: BillingStandIn) {
    /** Ads show to everyone but those who bought the ad-free version. */
    fun shouldShowAds() = !billing.hasAdFreePurchase()
}
