package com.cleversolutions.ads.mediation

import com.cleversolutions.internal.Diagnostics

internal class StateRestoreTask(
        private val network: MediationAdapter
) : Runnable {
    override fun run() {
        // State 5 covers both init and verify failure; the adapter resets to idle so it can be
        // retried.
        if (network.state == 5) {
            network.state = 1
            network.errorMessage = null
            Diagnostics.debug("Initialization\t[${network.net}] restored")
        }
    }
}
