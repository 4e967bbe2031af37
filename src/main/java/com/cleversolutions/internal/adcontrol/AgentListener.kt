/*
 * Callback contract for a mediation agent finishing a load, successfully or not.
 */
package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.mediation.MediationAgent

internal interface AgentListener {

    fun onLoaded(agent: MediationAgent)

    fun onFailed(agent: MediationAgent)
}
