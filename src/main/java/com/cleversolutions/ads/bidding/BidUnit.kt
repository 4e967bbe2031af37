package com.cleversolutions.ads.bidding

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdHandler
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.ScheduledJob
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AgentListener
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.bidding.BidManager
import com.cleversolutions.internal.bidding.BidRequest
import com.cleversolutions.internal.bidding.DeviceInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Header bidding unit of one network for one ad type. It requests a bid with a floor, holds the
 * bid until it wins, loses or expires, and provides the agent that loads and shows its ad.
 * @param adType - Ad type flag: 1 banner, 2 interstitial, 4 rewarded
 * @param data - Request data of the network
 * @param eventsEnabled - Whether bid events of this unit are reported
 */
abstract class BidUnit(
    val adType: Int,
    val data: AdRequestData,
    val eventsEnabled: Boolean
) : AdHandler, AgentListener {

    companion object {
        /**
         * Device and app information for the bid requests.
         */
        @JvmField
        val deviceInfo = DeviceInfo()

        private const val STATUS_IDLE = 0
        private const val STATUS_REQUEST = 1
        private const val STATUS_PENDING = 2
        private const val STATUS_COOLDOWN = 3

        /**
         * Loss reason of a bid dropped because it is too old.
         */
        private const val REASON_EXPIRED = 2
        /**
         * Delays in milliseconds: 15 s per request, 1 min after an error, 6 min after an agent
         * load failure, and a 30 min bid lifetime.
         */
        private const val REQUEST_TIMEOUT = 15000L
        private const val ERROR_COOLDOWN = 60000L
        private const val LOAD_FAIL_COOLDOWN = 360000L
        private const val BID_LIFETIME = 1800000L

        /**
         * Text of an OpenRTB no-bid reason code.
         */
        fun getNoBidReason(code: Int): String {
            // Codes outside 1-10 read as No Bid, including the -1 used when nbr is absent.
            return when (code) {
                1 -> "Technical Error"
                2 -> "Invalid Request"
                3 -> "Known Web Spider"
                4 -> "Suspected Non-Human Traffic"
                5 -> "Cloud, Data center, or Proxy IP"
                6 -> "Unsupported Device"
                7 -> "Blocked Publisher or Site"
                8 -> "Unmatched User"
                9 -> "Daily Reader Cap Met"
                10 -> "Daily Domain Cap Met"
                else -> "No Bid"
            }
        }
    }

    /**
     * The manager of the last bid request; bid results are reported to it.
     */
    internal var manager: BidManager? = null
        private set

    /**
     * The current bid, null without one.
     */
    var bidDetails: BidDetails? = null
        private set

    /**
     * The agent of the bid's ad content, once created.
     */
    var agent: MediationAgent? = null

    /**
     * Id of the last bid request.
     */
    var requestId: String = ""

    /**
     * 0 - Idle, 1 - Bid requested, 2 - Pending ad load after timeout, 3 - Cooldown.
     */
    var bidStatus = STATUS_IDLE
        private set

    /**
     * Duration of the last bid request.
     */
    var requestMillis = 0L
        private set

    private var requestTime = 0L
    private var cooldownEnd = 0L
    private var timeoutJob: ScheduledJob? = null
    private var expiryJob: ScheduledJob? = null

    private val responseCallback = object : BidCallback {
        override fun onSuccess(response: JSONObject) {
            onResponse(response)
        }

        override fun onFailure(error: BidError) {
            notifyError(error)
        }
    }

    /**
     * The network name from the request data.
     */
    val network: String
        get() = data.info

    val placementId: String
        get() = data.placementId

    /**
     * The network whose ad won the bid; the unit's own network unless a mediated source is known.
     */
    open val sourceNetwork: String
        get() = network

    override val infoString: String
        get() = data.placementId

    /**
     * Bid units stand outside the waterfall order.
     */
    override val priority: Int
        get() = 0

    /**
     * Price of the current bid, 0 without one.
     */
    override val price: Double
        get() = bidDetails?.cpm ?: 0.0

    override val cpm: Double
        get() = price

    /**
     * Reset to 0 with the bid, and copied to the agent when it is bound.
     */
    override var priceAccuracy: Int = 0

    val hasBid: Boolean
        get() = bidDetails != null

    /**
     * Bid price for ordering; units without a bid come last.
     */
    val sortCpm: Double
        get() = if (hasBid) cpm else -1.0

    /**
     * Ad content of the current bid.
     */
    val adMarkup: String
        get() = bidDetails?.adMarkup ?: ""

    /**
     * Id of the current bid.
     */
    open val bidId: String?
        get() = bidDetails?.id

    /**
     * Sends the network's bid request with [floor]; the result comes back through [notifyBid]
     * and [onBidReady], or [notifyError].
     * @param test - 1 in test ad mode, else 0
     */
    @Throws(JSONException::class)
    @WorkerThread
    abstract fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String)

    /**
     * Creates the agent that loads the ad content of the bid.
     */
    @WorkerThread
    abstract fun createAgent(): MediationAgent

    /**
     * The bid won with the clearing [price]: sends the bid's win notice, if it has one, and
     * answers [callback] with its result, after which the ad content is loaded.
     */
    @WorkerThread
    open fun loadBid(price: Double, callback: BidCallback) {
        val details = bidDetails
        // A bid without a win notice succeeds at once with an empty object, so the ad content
        // loads without waiting.
        if (details != null && details.supportsNotice) sendRequest(details.createNoticeUrl(price), callback)
        else callback.onSuccess(JSONObject())
    }

    /**
     * Drops the bid: it lost to [price] for [reason], or expired (reason 2). Sends the loss
     * notice of the bid and disposes the agent.
     */
    @WorkerThread
    open fun expire(reason: Int, price: Double) {
        // Without a bid nothing is sent and the agent is kept.
        if (!hasBid) return
        bidDetails?.createLossUrl(reason, price)?.let { sendRequest(it, null) }
        // The agent is detached and its listener cleared before dispose, so its later callbacks no
        // longer reach this unit.
        agent?.let {
            agent = null
            it.loadListener = null
            it.disposeSafely()
        }
        // reset also cancels the expiry job.
        reset()
    }

    /**
     * Clears the bid.
     */
    @WorkerThread
    open fun reset() {
        bidDetails = null
        priceAccuracy = 0
        expiryJob?.cancel()
        expiryJob = null
    }

    /**
     * Whether the bid may take part in an auction.
     */
    open fun isReady(): Boolean = hasBid && bidStatus == STATUS_IDLE

    /**
     * Receives the request data of a network whose ads come through this unit (cross mediation).
     */
    @WorkerThread
    open fun addData(data: AdRequestData) {
    }

    /**
     * Stores the bid received from the bidder.
     */
    @WorkerThread
    fun notifyBid(details: BidDetails) {
        cancelTimeout()
        // Time from startRequest to the bid.
        requestMillis = System.currentTimeMillis() - requestTime
        bidDetails = details
    }

    /**
     * Reports the stored bid to the manager as a success; an agent bound before the bid gets
     * its price and accuracy.
     */
    @WorkerThread
    protected fun onBidReady() {
        // A subclass that calls this without storing a bid gets a 204 failure.
        if (!hasBid) {
            notifyError(BidError(204, "No bid", null))
            return
        }
        // Leaving the request state also keeps a late timeout from reporting an error.
        bidStatus = STATUS_IDLE
        // An agent bound before the bid arrived is set up again, now with the bid's cpm instead of
        // -1.
        agent?.let { bindAgent(it) }
        manager?.onBidSuccess(this)
    }

    /**
     * Reports a failed bid request; the unit makes no request for [cooldown] milliseconds.
     */
    @JvmOverloads
    @WorkerThread
    fun notifyError(error: BidError, cooldown: Long = ERROR_COOLDOWN) {
        cancelTimeout()
        requestMillis = System.currentTimeMillis() - requestTime
        // The bid is cleared before the manager hears of the failure.
        reset()
        setCooldown(cooldown, STATUS_COOLDOWN)
        manager?.onBidFailed(this, error)
    }

    /**
     * Handles the bidder's answer to [sendRequest]: a parsed bid succeeds, no bid fails with 204.
     */
    @WorkerThread
    open fun onResponse(response: JSONObject) {
        parseResponse(response)
        // A missing nbr gives -1, which reads as No Bid.
        if (hasBid) onBidReady()
        else notifyError(BidError(204, getNoBidReason(response.optInt("nbr", -1)), response))
    }

    /**
     * Reads the first bid of an OpenRTB [response] into [bidDetails].
     */
    @WorkerThread
    protected fun parseResponse(response: JSONObject) {
        // Only the first bid of the first seat is read; any others are ignored.
        val bid = response.optJSONArray("seatbid")?.optJSONObject(0)
            ?.optJSONArray("bid")?.optJSONObject(0)
        if (bid == null) {
            // Clears an earlier bid, so onResponse reports no bid.
            bidDetails = null
            return
        }
        // optString gives an empty string for a missing field. A bid without lurl therefore sends
        // no loss notice, and one without nurl takes no win notice. A missing price gives 0.
        notifyBid(BidDetails(
            bid.optString("lurl"),
            bid.optString("nurl"),
            bid.optString("id"),
            response.optString("cur", "USD"),
            bid.optDouble("price", 0.0),
            bid.optString("adm")
        ))
    }

    /**
     * Posts the bid request [body] to [url]; the answer goes to [onResponse].
     */
    protected fun sendRequest(url: String, body: String) {
        // The answer goes to responseCallback, and from there to onResponse or notifyError.
        ThreadScheduler.postBinder(BidRequest(url, body, null, null, responseCallback))
    }

    /**
     * Sends a GET request to [url], such as a notice; the answer goes to [callback].
     */
    protected fun sendRequest(url: String, callback: BidCallback?) {
        // With a null callback the request is sent and its answer is not handled.
        ThreadScheduler.postBinder(BidRequest(url, "", null, null, callback))
    }

    /**
     * Makes [agent] the unit's agent: sets it up with the manager and the bid's price and accuracy,
     * and listens to its load.
     */
    @WorkerThread
    fun bindAgent(agent: MediationAgent) {
        this.agent = agent
        // Without a manager the agent is not set up. Without a bid it gets -1, which leaves its
        // current price.
        manager?.let { agent.setup(it.adType, it, if (hasBid) cpm else -1.0, data) }
        agent.priceAccuracy = priceAccuracy
        agent.loadListener = this
    }

    /**
     * Detaches and returns the agent when its ad is ready to show.
     */
    fun takeAgent(): MediationAgent? {
        val agent = agent ?: return null
        // An agent that is still loading stays with the unit.
        if (!agent.isReady()) return null
        this.agent = null
        // Only this unit's own listener is cleared; a listener set by another owner is kept.
        if (agent.loadListener == this) agent.loadListener = null
        return agent
    }

    /**
     * Expires the bid (reason 2) after its lifetime.
     */
    @WorkerThread
    protected fun scheduleExpiry() {
        expiryJob?.cancel()
        expiryJob = ThreadScheduler.postWorkerDelayed(BID_LIFETIME, Runnable {
            expiryJob = null
            // A bid already cleared in the meantime is not expired a second time.
            if (hasBid) {
                expire(REASON_EXPIRED, cpm)
                manager?.reportUnit(this)
            }
        })
    }

    /**
     * Stops the timeout of the running bid request.
     */
    fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Keeps the bid while its agent still loads after a load timeout.
     */
    fun markPending() {
        bidStatus = STATUS_PENDING
    }

    /**
     * Sets [status] and allows no bid request for [millis].
     */
    fun setCooldown(millis: Long, status: Int) {
        bidStatus = status
        // Example: a 60000 ms cooldown started at time t allows requests again from t + 60 s.
        cooldownEnd = System.currentTimeMillis() + millis
    }

    /**
     * Default price of the ad [type] of [network], from its eCPM settings.
     */
    @WorkerThread
    protected fun defaultPrice(network: String, type: Int): Double {
        // Type flags map to eCPM slots: banner 0, interstitial 1, rewarded 2. Other types and
        // unknown networks price at 0.
        val slot = when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            else -> return 0.0
        }
        val adapter = MediationRegistry.getNetwork(network) ?: return 0.0
        return adapter.adTypeECPM[slot].toDouble()
    }

    fun logError(message: String) {
        val manager = manager
        if (manager != null) manager.log(message, network)
        else Log.w("CAS", "Bidding | [$network] $message")
    }

    @WorkerThread
    override fun onLoaded(agent: MediationAgent) {
        // Loads of an agent that has been replaced are ignored.
        if (agent != this.agent) return
        cancelTimeout()
        if (bidStatus == STATUS_PENDING) {
            // The agent loaded after its timeout, so the bid can show again.
            bidStatus = STATUS_IDLE
            manager?.reportUnit(this)
        }
    }

    @WorkerThread
    override fun onFailed(agent: MediationAgent) {
        logError("Agent load failed: ${agent.lastError}")
        // Failures outside the pending state are only logged here.
        if (agent == this.agent && bidStatus == STATUS_PENDING) {
            this.agent = null
            agent.loadListener = null
            reset()
            // After a failed late load the unit makes no bid request for 6 minutes.
            setCooldown(LOAD_FAIL_COOLDOWN, STATUS_COOLDOWN)
            manager?.reportUnit(this)
        }
    }

    /**
     * Whether a bid may be requested: idle without a usable bid, or past the cooldown.
     */
    internal fun canRequest(): Boolean {
        // The request and pending states never allow a new request.
        return when (bidStatus) {
            // Idle with a ready bid blocks a request; idle without one allows it.
            STATUS_IDLE -> !isReady()
            STATUS_COOLDOWN -> System.currentTimeMillis() >= cooldownEnd
            else -> false
        }
    }

    /**
     * Starts a bid request for [manager] with [floor], failing it after a timeout.
     */
    @WorkerThread
    internal fun startRequest(manager: BidManager, context: Context, floor: Double) {
        this.manager = manager
        // An older bid is dropped, with its loss notice, before the new request.
        if (hasBid) expire(REASON_EXPIRED, cpm)
        // Set before the timeout job is scheduled; the timeout fails the request only while this
        // state holds.
        bidStatus = STATUS_REQUEST
        requestTime = System.currentTimeMillis()
        cancelTimeout()
        timeoutJob = ThreadScheduler.postWorkerDelayed(REQUEST_TIMEOUT, Runnable {
            timeoutJob = null
            // A bid or error that arrived first has changed the status, so the timeout does
            // nothing.
            if (bidStatus == STATUS_REQUEST) notifyError(BidError(408, "Request timeout", null))
        })
        try {
            // The floor goes as Double text: 0.5 gives "0.5", and 1 gives "1.0".
            requestBid(context, if (MediationRegistry.isDemoAd) 1 else 0, AdsRuntime.settings, floor.toString())
        } catch (e: Throwable) {
            // A request that throws fails with code 0, the code for no answer, and the 1-minute
            // cooldown.
            notifyError(BidError(0, e.toString(), null))
        }
    }
}
