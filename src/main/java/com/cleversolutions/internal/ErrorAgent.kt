package com.cleversolutions.internal

import com.cleversolutions.ads.mediation.MediationAgent

/**
 * Holds a waterfall slot whose agent could not be created: it keeps the status and the error,
 * and never loads or shows.
 */
internal class ErrorAgent(index: Int, status: Int, error: String?) : MediationAgent() {

    init {
        instanceId = index
        setStatus(status)
        lastError = error
    }

    /**
     * A load or show request leaves the status and error set at creation.
     */
    override fun requestAd() = Unit

    override fun showAd() = Unit
}
