package com.cleversolutions.ads

/**
 * Receives every status change of a manager's ad units.
 */
fun interface AdEventListener {
    /**
     * Has one method, so a lambda can implement it.
     */
    fun onEvent(status: AdHandler)
}
