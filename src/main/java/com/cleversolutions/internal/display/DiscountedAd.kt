package com.cleversolutions.internal.display

import com.cleversolutions.ads.AdStatusHandler

/**
 * Wrapper for [AdStatusHandler] of a shown ad
 * that discounts the revenue by 10%.
 */
internal class DiscountedAd(private val ad: AdStatusHandler) : AdStatusHandler by ad {

    /**
     * 10% discount, e.g. cpm 2.0 is reported as 1.8.
     */
    override val cpm: Double
        get() {
            // Price accuracy 2 reports no revenue, otherwise the revenue is discounted by 10%
            return if (ad.priceAccuracy == 2) 0.0
            else ad.cpm * 0.9
        }
}
