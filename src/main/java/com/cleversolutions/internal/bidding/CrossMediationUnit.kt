package com.cleversolutions.internal.bidding

import android.content.Context
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.MediationAgent

/**
 * Network whose ads come through another mediation instead of its own bid. [BidManager] hands its
 * data to the bid unit of that mediation and drops it from the bid units.
 * @param mediation - Name of the mediation, e.g. "max"
 */
internal class CrossMediationUnit(adType: Int, data: AdRequestData, val mediation: String) :
    BidUnit(adType, data, false) {

    /**
     * Both calls throw NotImplementedError. This unit only carries data to the bid unit of
     * [mediation], so it is never asked for a bid or an agent.
     */
    override fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String) =
        throw NotImplementedError()

    override fun createAgent(): MediationAgent = throw NotImplementedError()
}
