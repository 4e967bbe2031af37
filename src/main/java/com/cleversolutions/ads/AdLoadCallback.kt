package com.cleversolutions.ads

/**
 * Load results of a manager's ad types.
 */
interface AdLoadCallback {
    fun onAdLoaded(type: AdType)
    /**
     * A failure may come without a message, so error is nullable.
     */
    fun onAdFailedToLoad(type: AdType, error: String?)
}
