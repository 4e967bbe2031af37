package com.cleversolutions.internal

import com.cleversolutions.internal.adcontrol.MediationRegistry

/**
 * Runs when a fullscreen ad other than an interstitial closes.
 */
internal object AdCloseHandler {

    /**
     * The interval between interstitial impressions restarts, so an interstitial does not follow
     * right after a rewarded ad.
     */
    fun onAdClosed() {
        // Wall-clock milliseconds, so a change of the device clock shifts the interval.
        MediationRegistry.lastAdClosedAt.set(System.currentTimeMillis())
    }
}
