/*
 * Carries an initialization outcome and hands it to the adapter's onInitResult when the scheduler
 * runs it.
 */
package com.cleversolutions.ads.mediation

internal class InitResultTask(
        private val network: MediationAdapter,
        private val success: Boolean,
        private val message: String?
) : Runnable {
    override fun run() = network.onInitResult(success, message)
}
