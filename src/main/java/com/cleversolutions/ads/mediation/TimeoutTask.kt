/*
 * Calls the adapter's timeout handler only if initialization is still in progress when this runs.
 */
package com.cleversolutions.ads.mediation

internal class TimeoutTask(
        private val network: MediationAdapter
) : Runnable {
    override fun run() {
        if (network.state == MediationAdapter.STATE_INITIALIZE_PROCESS) network.onInitializeTimeout()
    }
}
