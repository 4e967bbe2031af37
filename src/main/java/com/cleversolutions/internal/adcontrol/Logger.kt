package com.cleversolutions.internal.adcontrol

import android.content.Context
import com.cleversolutions.ads.mediation.MediationAgent

internal interface Logger {

    fun getContext(): Context?

    fun log(message: String)

    /**
     * verbose defaults to false when a caller omits it.
     */
    fun logFlagged(message: String, verbose: Boolean = false)

    fun reportAd(agent: MediationAgent)
}
