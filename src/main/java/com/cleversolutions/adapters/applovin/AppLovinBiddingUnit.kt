package com.cleversolutions.adapters.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidDetails
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.MediationAgent
import org.json.JSONObject
import java.util.Locale

internal class AppLovinBiddingUnit(type: Int, data: AdRequestData, val unitId: String,
                                   private val adapter: AppLovinAdapter)
    : BidUnit(type, data, false) {

    private var networkName = "MAX"
    private val loadedData = ArrayList<AdRequestData>(8)

    override fun loadBid(price: Double, listener: BidCallback) {
        // The bid request itself is a no-op that answers with an empty JSON object; the price is
        // only known once the MAX ad loads.
        listener.onResult(JSONObject())
    }

    val sdk: AppLovinSdk
        get() = adapter.sdk

    override fun expire(type: Int, price: Double) {
        if (hasBid()) {
            val agent = currentAgent
            if (agent != null) {
                agent.log("Ad has Expired")
                try {
                    agent.destroy()
                } catch (e: Throwable) {
                    // Failures while destroying an expired agent are ignored
                }
                // The destroyed agent is detached before reset so no later callback or isReady
                // check reaches it.
                detachAgent(null)
            }
            reset()
        }
    }

    override fun load(context: Context, type: Int, adSettings: AdSettings, floor: String) {
        networkName = "MAX"
        val agent = when(this.type) {
            2 -> AppLovinInterstitialAgent(this)
            4 -> AppLovinRewardedAgent(this)
            1 -> AppLovinMaxBanner(this)
            else -> throw NotImplementedError()
        }
        currentAgent = agent
        addAgent(agent)
        // The agent is registered as current before it is marked failed, so onAgentFailed treats
        // it as the current agent.
        agent.markFailed()
    }

    override fun onAgentFailed(agent: MediationAgent) {
        super.onAgentFailed(agent)
        // The base class still records failures from stale agents, but only the current agent
        // produces a bid error.
        if (currentAgent != agent) return
        val error = (agent as MaxAgent).error
        // A missing error and code 204 are both reported as No Fill.
        if (error == null || error.code == 204) {
            notifyError(BidError(204, "No Fill", null))
        } else notifyError(BidError(error.code, error.message, null))
    }

    override fun onAgentLoaded(agent: MediationAgent) {
        if (currentAgent != agent) return
        val agentPrice: Double
        val ad = (agent as MaxAgent).ad
        if (ad == null) {
            logError("Loaded but ad info is null")
            return
        }
        networkName = ad.networkName
        // Locale.ENGLISH keeps lowercasing independent of the device locale. Several aliases map
        // to one name, and unknown names pass through unchanged.
        networkName = when (networkName.toLowerCase(Locale.ENGLISH)) {
            "facebook" -> "Facebook"
            "mintegral" -> "Mintegral"
            "vungle" -> "Vungle"
            "adcolony" -> "AdColony"
            "mytarget" -> "myTarget"
            "pangle" -> "Pangle"
            "bytedance" -> "Pangle"
            "tiktok" -> "Pangle"
            "applovin" -> "AppLovin"
            "applovin_exchange" -> "AppLovin"
            "inmobi" -> "InMobi"
            else -> networkName
        }
        // Revenue is per impression, so times 1000 gives CPM: 0.0025 becomes 2.5.
        val allCpm = ad.revenue
        if (allCpm > 0) {
            priceSource = 1
            agentPrice = allCpm * 1000.0
        } else {
            agent.logError("Loaded with unknown price from " + networkName)
            priceSource = 2
            agentPrice = defaultPrice(networkName, type)
        }
        // Matches the request data whose info equals the normalized network name, or null if none
        // matches.
        agent.setBidData(loadedData.firstOrNull {
            it.info == networkName
        })
        notifyBid(BidDetails(agentPrice))
        onBidReady()
        super.onAgentLoaded(agent)
    }

    override fun addData(data: AdRequestData) {
        super.addData(data)
        // A local copy is kept so onAgentLoaded can match data by network name.
        loadedData.add(data)
    }

    override fun getNetworkName() = networkName

    override fun createAgent(): MediationAgent {
        // This is only valid after load has set currentAgent; otherwise it throws.
        return currentAgent!!
    }

    override fun isReady() = super.isReady() && currentAgent?.isReady == true

    interface MaxAgent {
        val ad: MaxAd?
        val error: MaxError?
        fun setBidData(data: AdRequestData?)
    }
}
