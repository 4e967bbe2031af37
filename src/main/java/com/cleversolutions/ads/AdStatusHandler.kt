package com.cleversolutions.ads

/**
 * Revenue of a shown ad.
 */
interface AdStatusHandler {
    /**
     * Agents and bid units return their price here; a bid unit without a bid returns 0.
     */
    val cpm: Double

    /**
     * 0 - exact, 1 - floor, 2 - unknown.
     */
    val priceAccuracy: Int
}
