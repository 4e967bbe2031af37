/*
 * When run, passes the debug-mode flag fixed at construction to each initialized network in the
 * registry, and does nothing if the network map is null.
 */
package com.cleversolutions.internal.adcontrol

import android.util.Log

internal class DebugModeNotifier(
    private val debugMode: Boolean
) : Runnable {

    override fun run() {
        MediationRegistry.networks?.forEach {
            // A network that throws is logged and skipped, so the loop continues.
            try {
                if(it.value.isInitialized) {
                    it.value.onDebugModeChanged(debugMode)
                }
            } catch(e: Throwable) {
                Log.e("CAS", "Catch Build bidding request ${it.value.net}:${e.javaClass.name}", e)
            }
        }
    }
}
