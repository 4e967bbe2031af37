/*
 * Runnable that fails its agent's load with code 3, retry status 3 and disposal.
 */
package com.cleversolutions.ads.mediation

internal class LoadFailTask(private val owner: MediationAgent, private val message: String?, private val delay: Float) : Runnable {

    override fun run() {
        owner.failLoad(message, 3, delay, 3, true)
    }
}
