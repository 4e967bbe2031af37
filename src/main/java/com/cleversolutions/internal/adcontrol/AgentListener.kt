package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.mediation.MediationAdapter2

/**
 * Receives load success or failure of a mediation agent.
 */
internal interface AgentListener {

    fun onLoaded(adapter: MediationAdapter2)

    fun onFailed(adapter: MediationAdapter2)
}
