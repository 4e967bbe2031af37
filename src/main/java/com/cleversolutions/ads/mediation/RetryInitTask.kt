/*
 * Reruns the adapter's verify-and-init sequence when the scheduler runs it.
 */
package com.cleversolutions.ads.mediation

internal class RetryInitTask(
        private val network: MediationAdapter
) : Runnable {
    override fun run() {
        network.verifyAndInit()
    }
}
