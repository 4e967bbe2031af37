package com.cleversolutions.ads.mediation

import com.cleversolutions.internal.Diagnostics

internal class StateRestoreTask(
        private val network: MediationAdapter
) : Runnable {
    override fun run() {
        // The failed state covers both init and verify failure; the adapter resets to idle so it
        // can be retried.
        if (network.state == MediationAdapter.STATE_INITIALIZE_FAILED) {
            network.state = MediationAdapter.STATE_IDLE
            network.errorMessage = null
            Diagnostics.debug("Initialization\t[${network.net}] restored")
        }
    }
}
