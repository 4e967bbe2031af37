/*
 * Wraps a MAX ad load as a bid unit. requestBid picks an agent by ad type, binds it and starts its
 * load, and the agent's result comes back through onLoaded or onFailed. onLoaded normalises the
 * serving network's name, turns the reported revenue into a per-thousand price or falls back to
 * defaultPrice, attaches the request data whose info matches that network, and publishes the bid.
 * loadBid succeeds at once, and networkName is shared state that sourceNetwork reads and each
 * request resets to "MAX".
 */
package com.cleversolutions.adapters.applovin

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinSdk
import com.cleversolutions.adapters.AppLovinAdapter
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

    /**
     * Holds "MAX" until a load succeeds, then the normalised name of the network that served the
     * ad.
     */
    private var networkName = "MAX"
    /**
     * Keeps every request data passed to addData, so onLoaded can find the entry whose info equals
     * the network name.
     */
    private val loadedData = ArrayList<AdRequestData>(8)

    override fun loadBid(price: Double, callback: BidCallback) {
        // The win needs no request: it answers with an empty JSON object, since the price is
        // known once the MAX ad loads.
        callback.onSuccess(JSONObject())
    }

    val sdk: AppLovinSdk
        get() = adapter.sdk

    /**
     * Acts only when a bid is held: it disposes the bound agent, ignoring any throw, clears it,
     * then resets; reason and price are not used.
     */
    override fun expire(reason: Int, price: Double) {
        if (hasBid) {
            val agent = this.agent
            if (agent != null) {
                agent.log("Ad has Expired")
                try {
                    agent.onDispose()
                } catch (e: Throwable) {
                    // Failures while destroying an expired agent are ignored
                }
                this.agent = null
            }
            reset()
        }
    }

    override fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String) {
        networkName = "MAX"
        // Type 2 maps to interstitial, 4 to rewarded and 1 to banner; any other type throws
        // NotImplementedError.
        val agent = when(adType) {
            2 -> AppLovinInterstitialAgent(this)
            4 -> AppLovinRewardedAgent(this)
            1 -> AppLovinMaxBanner(this)
            else -> throw NotImplementedError()
        }
        bindAgent(agent)
        // The agent is bound before its load begins, so onFailed
        // treats it as the unit's agent.
        agent.beginLoad()
    }

    override fun onFailed(agent: MediationAgent) {
        super.onFailed(agent)
        // An agent that is no longer bound still gets the base handling, but no error is reported
        // for it.
        if (this.agent != agent) return
        val error = (agent as MaxAgent).error
        // A missing error or code 204 becomes No Fill with code 204; other MAX errors keep their
        // own code and message.
        if (error == null || error.code == 204) {
            notifyError(BidError(204, "No Fill", null))
        } else notifyError(BidError(error.code, error.message, null))
    }

    override fun onLoaded(agent: MediationAgent) {
        // Results from an agent that is no longer bound are ignored.
        if (this.agent != agent) return
        val agentPrice: Double
        val ad = (agent as MaxAgent).ad
        // Without ad info no bid is published, so the unit keeps waiting.
        if (ad == null) {
            logError("Loaded but ad info is null")
            return
        }
        networkName = ad.networkName
        // Known names are matched in any case and mapped to display names, so "TikTok" and
        // "bytedance" both become "Pangle"; unknown names keep MAX's text.
        networkName = when (networkName.lowercase(Locale.ENGLISH)) {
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
        val revenue = ad.revenue
        // Revenue is multiplied by 1000 to give a per-thousand price, so 0.0025 gives 2.5 with
        // accuracy 1; a zero or negative revenue uses defaultPrice with accuracy 2.
        if (revenue > 0) {
            priceAccuracy = 1
            agentPrice = revenue * 1000.0
        } else {
            agent.warning("Loaded with unknown price from " + networkName)
            priceAccuracy = 2
            agentPrice = defaultPrice(networkName, adType)
        }
        // Null when no added data has info equal to the network name.
        agent.setBidData(loadedData.firstOrNull {
            it.info == networkName
        })
        notifyBid(BidDetails(agentPrice))
        onBidReady()
        super.onLoaded(agent)
    }

    override fun addData(data: AdRequestData) {
        super.addData(data)
        // A local copy is kept so onLoaded can match data by network name.
        loadedData.add(data)
    }

    override val sourceNetwork get() = networkName

    override fun createAgent(): MediationAgent {
        // This is only valid after requestBid has bound the agent; otherwise it throws.
        return agent!!
    }

    /**
     * Ready only when the base unit is ready and the bound agent also reports ready.
     */
    override fun isReady() = super.isReady() && agent?.isReady() == true

    /**
     * Agents implement this so onLoaded and onFailed can read the MAX ad or error and pass
     * matching request data back.
     */
    interface MaxAgent {
        val ad: MaxAd?
        val error: MaxError?
        fun setBidData(data: AdRequestData?)
    }
}
