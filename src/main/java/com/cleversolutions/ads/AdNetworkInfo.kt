package com.cleversolutions.ads

/**
 * The network behind an ad unit, with its price and priority.
 */
interface AdNetworkInfo {
    val networkName: String
    /**
     * This interface only reads price and priority; it never changes them.
     */
    val price: Double
    val priority: Int
}
