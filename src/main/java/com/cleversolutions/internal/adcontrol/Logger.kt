package com.cleversolutions.internal.adcontrol

import android.content.Context
import com.cleversolutions.ads.mediation.MediationAgent

internal interface Logger {

    val context: Context

    /**
     * onlyDebugInfo defaults to false when a caller omits it.
     */
    fun log(message: String, onlyDebugInfo: Boolean = false)

    fun reportAd(adapter: MediationAgent)

    fun logDebug(message: String)
}
