package com.cleversolutions.ads.mediation

/**
 * The ad object of a network that an agent holds: shows it, and destroys it when done.
 */
interface AdHandler {
    fun show()

    fun destroy()
}
