/*
 * Runs header-bidding rounds for a list of bid units, then loads the ad content of the winning
 * bid. A round starts in startRequest, which posts one BidLoader to a worker. Results arrive
 * through onBidSuccess and onBidFailed, and onRequestDone ends the round by re-sorting and handing
 * the top unit to the controller. The class is its own comparator and removal predicate, so
 * bidItems keeps idle units that hold a bid first, in descending sortCpm. The win path
 * (sendWinNotice, WinNoticeCallback, startLoad) attaches an agent whose results come back through
 * onLoaded and onFailed, and both notify the weakly held controller.
 */
package com.cleversolutions.internal.bidding

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AgentListener
import com.cleversolutions.internal.adcontrol.AgentLoader
import com.cleversolutions.internal.adcontrol.BannerManager
import com.cleversolutions.internal.adcontrol.BidController
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.Logger
import com.cleversolutions.internal.adcontrol.RetryPolicy
import java.lang.ref.WeakReference
import java.util.Comparator

/**
 * Manages Header Bidding requests of the bid units.
 * Only one bidding request task runs at a time.
 * @param adType - The ad format type
 * @param bidItems - Bid units to launch requests to
 */
internal class BidManager(val adType: AdType, val bidItems: MutableList<BidUnit>) : Comparator<BidUnit>, Logger, AgentListener, (BidUnit) -> Boolean {
    /**
     * The running loader. While it is non-null, startRequest ignores new calls until onRequestDone
     * clears it for the same task.
     */
    private var task: BidLoader? = null
    /**
     * Held weakly so the manager does not keep the controller alive. Every controller-dependent
     * step is skipped once the reference is cleared.
     */
    var controllerRef: WeakReference<BidController> = WeakReference(null)
    /**
     * Schedules content loads. It is cancelled in onLoaded, in onFailed and when startLoad throws.
     */
    private val loader = AgentLoader()
    /**
     * The floor of the running bid request task, or 0.0 when none runs.
     */
    val floor: Double
        get() = task?.floor ?: 0.0

    /**
     * Goes through two weak references, so the result is null when either the controller or its
     * context is gone.
     */
    override fun getContext(): Context? {
        return controllerRef.get()?.contextRef?.get()
    }

    /**
     * Passing this as both predicate and comparator means construction runs invoke and compare.
     * bidItems is changed in place, so the caller's list sees the same removals and order.
     */
    init {
        // Remove cross mediation units and sort the rest
        bidItems.removeAll(this)
        bidItems.sortWith(this)
    }

    /**
     * Send request to fetch bidding response
     */
    @WorkerThread
    fun startRequest(price: Double) {
        // Copied to a local because task is a mutable property. This null check is the only guard
        // against overlapping rounds.
        val currentTask = task
        if (currentTask == null) {
            logFlagged("Start request with floor: $price")
            // The price becomes the loader's floor, which the floor property reports until the
            // task is cleared.
            task = BidLoader(this, price).also { ThreadScheduler.postWorker(it) }
        } else {
            log("Start new Bidding Requests but previously are not complete")
        }
    }

    /**
     * Called when the request task is done.
     */
    @WorkerThread
    fun onRequestDone(task: BidLoader) {
        // Without a controller nothing is dispatched or finished.
        val controller = controllerRef.get() ?: return
        // Only the current task ends the round. A stale loader's completion is only logged.
        if (task == this.task) {
            this.task = null
            if (task.isBidFilled) {
                // Re-sorting after fills puts the best ready unit at index 0. For example, idle
                // units bidding 1.5 and 2.0 put the 2.0 unit first.
                bidItems.sortWith(this)
                controller.dispatchAgent(bidItems[0])
            }
            controller.biddingFinished()
        } else {
            log("Bidding request done Task mismatch")
        }
    }

    @WorkerThread
    fun onBidSuccess(unit: BidUnit) {
        if (unit.eventsEnabled) {
            reportEvent(2, unit.network)
        }
        reportUnit(unit)
        if (MediationRegistry.debugMode) {
            val message = "Bid success: ${unit.cpm} [${unit.requestMillis} millis]"
            // The two names differ when the bid was obtained through another source network, so
            // the log names both.
            if (unit.sourceNetwork == unit.network) {
                logFlagged(message, unit.network, false)
            } else {
                logFlagged("$message from ${unit.sourceNetwork}", unit.network, false)
            }
        }

        val task = task
        // With no running round, or when the loader accepts the fill, an agent that already has
        // content lets the controller be told at once.
        if (task == null || task.onUnitFilled(unit)) {
            val agent = unit.agent
            if (agent?.isReady() == true) {
                // Ad content of the bid is already loaded
                controllerRef.get()?.notifyLoaded()
            }
        }
    }

    @WorkerThread
    fun onBidFailed(unit: BidUnit, error: BidError) {
        if (MediationRegistry.debugMode) {
            logFlagged("Bid failed: ${error.message} Code:${error.code} [${unit.requestMillis} millis]", unit.network, true)
            val content = error.content
            // Null or empty content is not logged.
            if (content != null && content.length() != 0) {
                logFlagged(content.toString(), unit.network, true)
            }
        }
        if (unit.eventsEnabled && error.code == 204) {
            reportEvent(1, unit.network)
        }
        // The unit is reported before the task learns of the cancellation.
        reportUnit(unit)

        // Update results of the request task
        task?.onUnitCancelled(unit)
    }

    /**
     * No-op once the controller is detached.
     */
    fun reportUnit(unit: BidUnit) {
        // Check is steel initialized and not detached
        controllerRef.get()?.dispatchAgent(unit)
    }

    /**
     * Returns the first unit holding a bid in current list order, ignoring bidStatus and agent
     * readiness. After a sort, that is the best bid.
     */
    fun findLoadedUnit(): BidUnit? {
        var unit: BidUnit?
        for (i in bidItems.indices) {
            unit = bidItems[i]
            if (unit.hasBid) {
                return unit
            }
        }
        return null
    }

    /**
     * Walks in sorted order and returns the first unit whose agent has content ready. With no
     * network, agents whose isSupported() is false are skipped with a log, so a lower unit can be
     * returned.
     */
    fun getReadyUnit(): BidUnit? {
        val netReady = ThreadScheduler.isNetworkReady()
        for (i in bidItems.indices) {
            val unit = bidItems[i]
            if (unit.hasBid) {
                val agent = unit.agent
                if (agent?.isReady() == true) {
                    if (!netReady && !agent.isSupported()) {
                        agent.log("Ready but show are not allowed without network connection")
                    } else {
                        return unit
                    }
                }
            }
        }
        return null
    }

    /**
     * Linear equality scan. Returns null when no unit is bound to the agent.
     */
    fun findUnitByAgent(agent: MediationAgent): BidUnit? {
        for (i in bidItems.indices) {
            val unit = bidItems[i]
            if (unit.agent == agent) {
                return unit
            }
        }
        return null
    }

    @WorkerThread
    override fun onLoaded(agent: MediationAgent) {
        // Cancels the pending scheduled load and detaches the listener, so later callbacks from
        // this agent do not reach the manager.
        loader.cancel()
        agent.loadListener = null
        controllerRef.get()?.let {
            val unit = findUnitByAgent(agent)
            if (unit != null) {
                // The loaded unit is excluded. Every other unit still holding a bid is expired
                // with reason 102 at the loaded unit's cpm, and then the controller retries.
                sendLossNotice(unit, unit.cpm, 102)
            }
            it.retry()
        }
    }

    @WorkerThread
    override fun onFailed(agent: MediationAgent) {
        loader.cancel()
        agent.loadListener = null
        val controller = controllerRef.get() ?: return
        val unit = findUnitByAgent(agent)
        if (unit != null) {
            val status = agent.status
            // A load timeout keeps the unit pending with the agent re-attached instead of putting
            // it on cooldown.
            if (status == RetryPolicy.STATUS_BLOCKED) {
                // The unit is set as the agent's listener again, so a later result from the agent
                // reaches the unit rather than this manager.
                agent.loadListener = unit
                unit.markPending()
            } else {
                // Load completed with fail
                unit.setCooldown(360000L, 3)
            }
            // The unit is dispatched either way. The list is then re-sorted so compare sees the
            // changed state, and the round is ended.
            controller.dispatchAgent(unit)
        }
        bidItems.sortWith(this)
        controller.biddingFinished()
    }

    /**
     * Predicate that removes cross mediation units from [bidItems].
     * A "max" cross mediation unit passes its data to the MAX bid unit.
     * @param item - Bid unit to check
     * @return true when [item] is a cross mediation unit
     */
    override fun invoke(item: BidUnit): Boolean {
        // Every cross mediation unit is removed, even when merging fails. Only a "max" unit with a
        // "MAX" unit present has its data added to the first such unit.
        if (item is CrossMediationUnit) {
            if (item.mediation == "max") {
                for (unit in bidItems) {
                    if (unit.network == "MAX") {
                        logFlagged("Cross mediation enabled by: MAX", item.network, false)
                        unit.addData(item.data)
                        return true
                    }
                }
            }
            log("Cross mediation enable failed to: ${item.mediation}", item.network)
            return true
        }
        return false
    }

    /**
     * Start load already bidded ad content by this [BidManager]
     */
    @WorkerThread
    fun startLoad(unit: BidUnit) {
        val controller = controllerRef.get()
        if (controller == null) {
            log("Load ad content called but manager detached")
            return
        }
        try {
            // An agent that is already bound is reused. Otherwise the unit creates a new one.
            var agent = unit.agent
            if (agent == null) {
                agent = unit.createAgent()
                // A banner agent shows in containers of its banner manager's size.
                if (agent is BannerAdapter && controller is BannerManager) agent.adSize = controller.adSize
            }
            // Both reused and newly created agents are bound here.
            unit.bindAgent(agent)

            // Finish attach to MediationAgent and wait load callback
            agent.loadListener = this
            // An agent with content already loaded skips the loader and goes straight to onLoaded,
            // which sends loss notices.
            if (agent.isReady()) {
                logFlagged("Ad content already loaded", unit.network, true)
                onLoaded(agent)
            } else {
                logFlagged("Begin load Ad content", unit.network, true)
                loader.schedule(agent)
            }
        } catch (ex: Throwable) {
            log("Load content failed: $ex", unit.network)
            loader.cancel()

            // Cooldown 6 min
            unit.setCooldown(360000L, 3)
            bidItems.sortWith(this)

            controller.dispatchAgent(unit)
            controller.biddingFinished()
        }
    }

    fun releaseUnit(unit: BidUnit) {
        // Release initialized agent
        val agent = unit.agent
        if (agent != null) {
            unit.bindAgent(agent)
        }
        unit.reset()
    }

    fun onAgentReady(agent: MediationAgent) {
    }

    @WorkerThread
    private fun sendLossNotice(exclude: BidUnit?, winPrice: Double, reason: Int) {
        // Each unit is wrapped in its own try, so one failing expire does not stop notices to the
        // rest.
        var unit: BidUnit
        for (i in bidItems.indices) {
            unit = bidItems[i]
            try {
                // exclude is null when called from sendLossNotices, so every unit holding a bid is
                // expired there.
                if (unit != exclude && unit.hasBid) {
                    logFlagged("Send Loss notice, clearing price: $winPrice", unit.network, true)
                    if (unit.eventsEnabled) {
                        val details = unit.bidDetails
                        if (details?.supportsNotice == true) {
                            reportEvent(4, unit.network)
                        }
                    }
                    unit.expire(reason, winPrice)
                }
            } catch (ex: Throwable) {
                log("Send Loss notice failed: $ex", unit.network)
            }
        }
    }

    @WorkerThread
    fun sendLossNotices(clearingPrice: Double) {
        sendLossNotice(null, clearingPrice, 103)
    }

    @WorkerThread
    fun sendWinNotice(winner: BidUnit, clearingPrice: Double) {
        // Raised to the highest cpm among the other units that is still below the winner's cpm.
        // For example, winner 3.0 and others at 1.0, 2.5 and 3.5 with 0 passed give 2.5; 3.5 is
        // ignored.
        var clearingPrice = clearingPrice
        for (unit in bidItems) {
            if (unit != winner && clearingPrice < unit.cpm && unit.cpm < winner.cpm) {
                clearingPrice = unit.cpm
            }
        }
        // An effectively zero price falls back to 80% of the winner's cpm, so 3.0 gives 2.4.
        if (clearingPrice < 0.0001) clearingPrice = winner.cpm * 0.8
        logFlagged("Send Win notice, clearing price: $clearingPrice", winner.network, true)
        if (winner.eventsEnabled) {
            val details = winner.bidDetails
            if (details?.supportsNotice == true) {
                reportEvent(3, winner.network)
            }
        }
        // Both callback outcomes continue to startLoad for the winner.
        winner.loadBid(clearingPrice, WinNoticeCallback(this, winner))
    }

    private fun reportEvent(eventID: Int, network: String) {
    }

    override fun reportAd(agent: MediationAgent) {
        controllerRef.get()?.dispatchAgent(agent)
    }

    /**
     * Sorts idle units with a bid first, then by cpm
     */
    override fun compare(pos1: BidUnit, pos2: BidUnit): Int {
        // Units with bidStatus 0 and a bid sort first. Within each group the order is by
        // descending sortCpm.
        val pos1Ready = pos1.bidStatus == 0 && pos1.hasBid
        if (pos1Ready != (pos2.bidStatus == 0 && pos2.hasBid)) {
            // sort ready at top
            return if (pos1Ready) -1 else 1
        }
        // Compare cpm
        return pos2.sortCpm.compareTo(pos1.sortCpm)
    }

    override fun log(message: String) {
        Log.w("CAS", formatLog(message, null))
    }

    fun log(message: String, network: String) {
        Log.w("CAS", formatLog(message, network))
    }

    /**
     * Prefixed with the controller's type name, or "Detached" when there is none. The network is
     * bracketed only when it is non-empty.
     */
    private fun formatLog(message: String, network: String?): String {
        val name = controllerRef.get()?.getTypeName() ?: "Detached"
        return if (network.isNullOrEmpty()) "$name Bidding | $message" else "$name Bidding | [$network] $message"
    }

    override fun logFlagged(message: String, verboseOnly: Boolean) {
        logFlagged(message, null, verboseOnly)
    }

    /**
     * Outside debug mode, only non-verbose messages go to logSink and nothing goes to Logcat. In
     * debug mode, verbose messages go to Log.v only, and the rest go to Log.d and logSink.
     */
    fun logFlagged(message: String, network: String?, verboseOnly: Boolean) {
        if (!MediationRegistry.debugMode) {
            if (!verboseOnly) MediationRegistry.logSink?.log(formatLog(message, network))
        } else {
            val msg = formatLog(message, network)
            if (verboseOnly) Log.v("CAS", msg) else {
                Log.d("CAS", msg)
                MediationRegistry.logSink?.log(msg)
            }
        }
    }
}
