package com.cleversolutions.internal

import com.cleversolutions.ads.mediation.MediationAdapter2

/**
 * Holds a waterfall slot whose agent could not be created: it keeps the status and the error,
 * and never loads or shows.
 */
internal class ErrorAgent(index: Int, status: Int, error: String?) : MediationAdapter2() {

    init {
        instanceId = index
        setStatus(status)
        lastError = error
    }

    override fun onLoad2() = Unit

    override fun onShow2() = Unit
}
