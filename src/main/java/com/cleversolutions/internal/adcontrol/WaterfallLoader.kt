/*
 * Runs one ad type's mediation waterfall on a worker thread. It walks the configured network slots
 * in order, creates an agent for each slot, and starts one request at a time; it stops whenever a
 * request is in flight or a network still has to initialize. Agent callbacks (onLoaded, onFailed,
 * onWrapperReady) call run() again, which picks up from agentIndex. After the last slot,
 * completeWaterfall either uses up one pass and asks the controller to fetch again, or hands it
 * the highest agent error code. The controller is held weakly, so once it is gone, reports and
 * completion do nothing.
 */
package com.cleversolutions.internal.adcontrol

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationCallback
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.ErrorAgent
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * remaining counts the passes left; slot i takes part in a pass only while netData[i].level >=
 * remaining, so lower slots join as passes are used up.
 */
internal class WaterfallLoader(
    private val adType: AdType,
    val netData: List<NetworkConfig>,
    private var remaining: Int
) : Runnable, MediationCallback, Logger, AgentListener {

    /**
     * Empty until setController is called, so reports and completion before that are dropped.
     */
    private var controller: WeakReference<BidController> = WeakReference(null)
    /**
     * Holds one agent per netData entry; an agent's instanceId is its index here.
     */
    private val agents = arrayOfNulls<MediationAgent?>(netData.size)
    /**
     * Maps a network's info to the agent currently requesting for it, so two slots of the same
     * network never request at once.
     */
    private val agentsByNetwork = LinkedHashMap<String, MediationAgent>()
    private val agentQueue = AgentLoader()
    /**
     * Starting at size means a run() before startRequest skips the loop and goes straight to
     * completion.
     */
    private var agentIndex = agents.size
    /**
     * The loop stops at the first agent whose price is below this value.
     */
    private var floor: Double = -5.0

    /**
     * Prints one character per slot, so three slots (empty, ready with status 0, status 3) give
     * "<type> Waterfall:.+-". It does this only in debug mode and with a controller attached.
     */
    private fun logWaterfall() {
        if (!MediationRegistry.debugMode) return
        val ctr = controller.get() ?: return
        val count = agents.size
        if (count == 0) return
        val builder = StringBuilder(ctr.getTypeName() + " Waterfall:")
        agents.forEach { agent ->
            builder.append(
                when (agent) {
                    null -> '.'
                    else -> when (agent.status) {
                        0 -> if (agent.isReady()) '+' else '*'
                        1, 6 -> '_'
                        2 -> '~'
                        3 -> '-'
                        4 -> 'T'
                        7, 8 -> '>'
                        else -> '?'
                    }
                }
            )
        }
        Log.v("CAS", builder.toString())
    }

    @WorkerThread
    private fun completeWaterfall() {
        val ctr = controller.get() ?: return
        logWaterfall()
        if (hasRemaining()) {
            remaining--
            if (getReadyAgent() != null) {
                ctr.notifyLoaded()
            }
            ctr.stepFetch()
        } else {
            // Takes the highest error code among the agents, so codes 2 and 5 give 5. With no
            // agents or only negative codes it stays -1, and 3 is sent instead.
            var errorCode = -1
            agents.forEach {
                if (it != null && errorCode < it.errorCode) {
                    errorCode = it.errorCode
                }
            }
            ctr.resolveWinner(if (errorCode < 0) 3 else errorCode)
        }
    }

    private fun withWaterfallPrefix(message: String): String {
        val ctr = controller.get()
        val name = ctr?.getTypeName() ?: "Detached"
        return "$name Waterfall | $message"
    }

    override fun log(message: String) {
        Log.w("CAS", withWaterfallPrefix(message))
    }

    /**
     * In debug mode, verbose messages go only to Log.v, and others go to Log.d and the sink.
     * Outside debug mode, only non-verbose messages reach the sink.
     */
    override fun logFlagged(message: String, verbose: Boolean) {
        val registry = MediationRegistry
        val isDebug = registry.debugMode
        if (isDebug) {
            val msg = withWaterfallPrefix(message)
            if (verbose) {
                Log.v("CAS", msg)
            } else {
                Log.d("CAS", msg)
                registry.logSink?.log(msg)
            }
        } else if (!verbose) {
            registry.logSink?.log(withWaterfallPrefix(message))
        }
    }

    override fun getContext(): Context? {
        return controller.get()?.contextRef?.get()
    }

    /**
     * The slot entry is always freed. The loop moves past the current slot and resumes only when
     * the loaded agent is the one the queue is tracking.
     */
    override fun onLoaded(agent: MediationAgent) {
        removeAgent(agent)
        if (agentQueue.isTracking(agent)) {
            agentQueue.cancel()
            agentIndex++
            run()
        }
    }

    override fun onFailed(agent: MediationAgent) {
        removeAgent(agent)
        if (agentQueue.isTracking(agent)) {
            agentQueue.cancel()
        }
        // When the cursor has already reached or passed the failed agent's slot, the loop goes on
        // from the slot after it, or from the later slot it waits on. A failure in a slot not yet
        // reached only tells the controller to re-check for a loaded ad.
        if (agentIndex < agents.size && agentIndex >= agent.instanceId) {
            // With the cursor at 4 and agent 2 failing, the cursor stays at 4; with the cursor at
            // 2 and agent 2 failing, it becomes 3.
            agentIndex = maxOf(agentIndex, agent.instanceId + 1)
            run()
        } else {
            controller.get()?.notifyLoaded()
        }
    }

    /**
     * A network finished initializing, so the loop resumes at the same slot, which can now create
     * its agent.
     */
    override fun onWrapperReady(wrapper: MediationAdapter) {
        run()
    }

    fun setController(controller: WeakReference<BidController>) {
        this.controller = controller
    }

    fun hasRemaining(): Boolean = remaining > 0

    /**
     * Returns the first price in slot order that is strictly below readyPrice. Empty slots use
     * their configured eCPM, and status 3 agents get readyPrice + 1, so they never match. With
     * readyPrice 2.0 and slots [empty with eCPM 3.0, agent at 1.5], the result is 1.5. When
     * nothing matches, it returns -5.0, the same value floor starts with.
     */
    fun findBelowEcpm(readyPrice: Double): Double {
        for ((index, agent) in agents.withIndex()) {
            val ecpm = when {
                agent == null -> getEcpm(netData[index])
                agent.status == 3 -> 1.0 + readyPrice
                else -> agent.price
            }
            if (ecpm < readyPrice) return ecpm
        }
        return -5.0
    }

    /**
     * Resets the cursor to the first slot and posts run() to a worker; agents from earlier passes
     * stay in their slots.
     */
    fun startRequest() {
        agentIndex = 0
        if (floor > 0.0) {
            logFlagged("Start request with floor: $floor")
        } else {
            logFlagged("Start request")
        }
        ThreadScheduler.postWorker(this)
    }

    /**
     * Returns the first ready agent in slot order. Without a network connection, only agents whose
     * isSupported() is true qualify.
     */
    fun getReadyAgent(): MediationAgent? {
        val hasNetwork = ThreadScheduler.isNetworkReady()
        for (agent in agents) {
            if (agent != null && agent.isReady()) {
                if (hasNetwork || agent.isSupported()) {
                    return agent
                } else {
                    agent.log("Ready but show are not allowed without network connection")
                }
            }
        }
        return null
    }

    @WorkerThread
    private fun getEcpm(data: NetworkConfig): Double {
        val bidController = controller.get()
        if (bidController != null) {
            val manager = bidController.parent.get()
            if (manager != null) {
                val settings = manager.settings
                if (settings != null) {
                    val targetEcpm = when (adType) {
                        AdType.Banner -> settings.bEcpm
                        AdType.Interstitial -> settings.iEcpm
                        AdType.Rewarded -> settings.rEcpm
                        else -> return -1.0
                    }
                    if (targetEcpm.isNotEmpty()) {
                        val index = settings.providers.indexOf(data)
                        if (index > -1 && index < targetEcpm.size) {
                            return targetEcpm[index].toDouble()
                        }
                    }
                }
            }
        }
        return -1.0
    }

    @WorkerThread
    private fun startAgentRequest(agent: MediationAgent): Boolean {
        // Status 2 means the agent is already loading, so it counts as started without a second
        // request. An agent still ready from an earlier pass is reported loaded again, and the
        // loop goes on past it.
        if (agent.status == RetryPolicy.STATUS_LOADING) return true
        // Returns true only when the loop must stop and wait for a callback; false lets run() move
        // on to the next slot.
        if (!agent.canRetry()) return false
        try {
            // An agent whose content is still shown is reported with an error and skipped.
            if (agent.contentListener != null) {
                agent.lastError = "Agent still visible"
                reportAd(agent)
            } else if (agent.isReady()) {
                agent.markLoaded()
                return false
            } else {
                val info = netData[agent.instanceId].info
                val processed = agentsByNetwork[info]
                // Another slot of the same network holds the entry, so this agent waits rather
                // than starting a parallel request.
                if (processed != agent && processed != null) {
                    agent.lastError = "Another is already processed"
                    reportAd(agent)
                } else {
                    agent.lastError = null
                    agent.logWithFlag("Begin request", true)
                    agentsByNetwork[info] = agent
                    agentQueue.schedule(agent)
                    reportAd(agent)
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            val message = "${adType.name}\t[${agent.infoString}] request error: "
            Log.e("CAS", "Catch $message:${e.javaClass.name}", e)
            agent.lastError = e.toString()
            agent.scheduleRetry(120000L, 3)
            agent.disposeSafely()
            removeAgent(agent)
            reportAd(agent)
            return false
        }
    }

    @WorkerThread
    private fun removeAgent(agent: MediationAgent) {
        if (agentsByNetwork.isNotEmpty()) {
            val info = netData[agent.instanceId].info
            if (agentsByNetwork[info] == agent) {
                agentsByNetwork.remove(info)
            }
        }
    }

    @WorkerThread
    override fun run() {
        // When tryRunDeferred returns false, this call does nothing more.
        if (!ThreadScheduler.tryRunDeferred(this)) {
            logFlagged("Request was postponed.", true)
            return
        }
        while (agentIndex < agents.size) {
            val item = netData[agentIndex]
            // With remaining 2, a level-1 slot is skipped in this pass.
            if (item.level < remaining) {
                // Waterfall level is completed
                agentIndex++
                continue
            }
            var agent = agents[agentIndex]
            if (agent == null) {
                val network = MediationRegistry.getNetwork(item.info)
                if (network != null) {
                    // Any other network state leaves agent null, so the slot is passed over.
                    when (network.state) {
                        MediationAdapter.STATE_INITIALIZED -> {
                            agent = createAgent(agentIndex, network, item)
                        }
                        MediationAdapter.STATE_IDLE -> {
                            network.subscribeOnInit(this)
                            network.initialize()
                            // The loop waits here; onWrapperReady calls run() again at this slot.
                            return
                        }
                        MediationAdapter.STATE_INITIALIZE_PROCESS -> {
                            network.subscribeOnInit(this)
                            return
                        }
                    }
                } else {
                    // The ErrorAgent stays in the slot and is never requested, because of the
                    // ErrorAgent check below.
                    val errorAgent = ErrorAgent(
                        agentIndex,
                        5,
                        "Adapter not found"
                    )
                    errorAgent.setup(adType, this, -1.0, item)
                    agents[agentIndex] = errorAgent
                    reportAd(errorAgent)
                }
            }
            if (agent != null && agent !is ErrorAgent) {
                if (agent.price < floor) {
                    logFlagged("Skipped with floor $floor", true)
                    // A break ends the whole pass, so later slots are not tried and completion
                    // follows.
                    break
                }

                // Start request to agent that ready for this
                if (startAgentRequest(agent)) {
                    return
                }
            }
            agentIndex++
        }
        completeWaterfall()
    }

    /**
     * Status 7 or 8 also makes the controller request an ad.
     */
    override fun reportAd(agent: MediationAgent) {
        val controller = controller.get()
        if (controller != null) {
            controller.dispatchAgent(agent)
            if (agent.status == 7 || agent.status == 8) {
                controller.requestAd()
            }
        }
    }

    /**
     * Replaces the slot's agent with a freshly created one; an invalid index or a missing adapter
     * only logs.
     */
    fun tryFreeAgent(agent: MediationAgent) {
        val index = agent.instanceId
        if (index > -1 && index < netData.size) {
            val data = netData[index]
            val network = MediationRegistry.getNetwork(data.info)
            if (network != null) {
                createAgent(index, network, data)
            } else {
                log("Try Free agent but Network Adapter not found.")
            }
        } else {
            log("Try Free agent with invalid index: $index")
        }
    }

    @WorkerThread
    private fun createAgent(index: Int, network: MediationAdapter, data: NetworkConfig): MediationAgent? {
        var agent: MediationAgent? = null
        try {
            agent = when (adType) {
                AdType.Banner -> createBanner(network, data)
                AdType.Interstitial -> network.initInterstitial(data)
                AdType.Rewarded -> network.initRewarded(data)
                else -> throw NotImplementedError()
            }
            agent.instanceId = index
            agent.loadListener = this
            agent.logWithFlag("Agent created", true)
        } catch (e: ActivityNotFoundException) {
            logFlagged("${data.info} Init Agent delayed: $e")
        } catch (e: Throwable) {
            logFlagged("${data.info} Init agent failed: $e")
            agent = ErrorAgent(
                index,
                6,
                e.localizedMessage
            )
        }
        agents[index] = agent
        if (agent != null) {
            agent.setup(adType, this, getEcpm(data), data)
            reportAd(agent)
        }
        return agent
    }

    @WorkerThread
    private fun createBanner(network: MediationAdapter, data: NetworkConfig): BannerAdapter {
        // A null controller throws here, and a controller that is not a BannerManager fails the
        // cast; createAgent turns either into an ErrorAgent.
        val manager =
            controller.get() as BannerManager? ?: throw NullPointerException()
        val agent = try {
            network.initBanner(data, manager.adSize)
        } catch (e1: Throwable) {
            // The unsized init is a fallback. If it is not implemented, the original sized-init
            // error is rethrown instead.
            try {
                network.initBanner(data)
            } catch (e2: NotImplementedError) {
                throw e1
            }
        }
        agent.adSize = manager.adSize
        agent.hasFittingSize()
        return agent
    }

    /**
     * Takes effect on the next run(); agents priced below it are not requested.
     */
    fun setFloor(floor: Double) {
        this.floor = floor
    }
}
