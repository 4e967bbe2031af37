package com.cleversolutions.ads

/**
 * An ad unit of a waterfall or of bidding, as event listeners see it.
 */
interface AdHandler : AdStatusHandler {
    /**
     * Bid units report priority 0 and their current bid's price.
     */
    val price: Double
    val priority: Int

    val infoString: String
}
