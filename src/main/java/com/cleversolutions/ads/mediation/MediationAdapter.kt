package com.cleversolutions.ads.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.bidding.CrossMediationUnit
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Base for network adapters. State moves from idle to in process, then to initialized, timeout or
 * failed; an init failure returns to idle after 30 s.
 */
abstract class MediationAdapter(val net: String) {

    /**
     * The version of the mediation network SDK.
     *
     * @return [String] Return SDK Version.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    @WorkerThread
    abstract fun getVersionAndVerify(): String

    /**
     * The Mediation SDK required version adapter.
     *
     * @return [String] Return SDK Version.
     */
    @get:WorkerThread
    abstract val requiredVersion: String

    /**
     * The version of this mediation adapter.
     *
     * @return [String] Return adapter Version.
     */
    open val adapterVersion: String
        @WorkerThread get() = "2.6.3"

    /**
     * The user id sent to mediation network.
     */
    val userID: String get() = MediationRegistry.sessionId

    internal val adTypeECPM = floatArrayOf(0f, 0f, 0f)

    internal var state = STATE_IDLE
    internal var errorMessage: String? = null

    var appID = ""
    /**
     * Weak references, so this adapter does not keep waiting callbacks alive; null when no waiters
     * are held.
     */
    private var initWaiters: MutableSet<WeakReference<MediationCallback>>? = null

    /**
     * Check before init Mediation network SDK.
     * Additional checking of compatibility network SDK and app, if need cancel init.
     *
     * @return [String] Return non-empty String if find problem.
     *          Return "" to continue init.
     */
    open fun getVerifyError(personalized: Boolean): String = getVerifyError()

    open fun getVerifyError(): String = ""

    /**
     * Init main SDK.
     */
    @WorkerThread
    abstract fun initMain()

    fun getMetaData(key: String): String? {
        return try {
            // Any failure while reading settings is reported the same as a missing key (null).
            MediationRegistry.settings?.get(key)
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Is mediation network SDK initialized
     */
    open val isInitialized: Boolean get() = state == STATE_INITIALIZED

    @WorkerThread
    private fun notifyInitWaiters() {
        initWaiters?.forEach { it.get()?.onWrapperReady(this) }
    }

    /**
     * Allow Application, Activity Context access
     */
    val contextService: ContextProvider get() = SdkContext.holder

    val settings: AdSettings get() = AdsRuntime.settings

    @Throws(JSONException::class)
    @WorkerThread
    open fun prepareSettings(info: AdRequestData) {
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun getConstValue(className: String, constName: String): String {
        val clazz = Class.forName(className)
        val field = clazz.getDeclaredField(constName)
        // Reads a static field (null receiver); a null value gives "".
        return field.get(null)?.toString().orEmpty()
    }

    /**
     * Adds network fields to the bidding request.
     */
    @WorkerThread
    open fun buildBiddingRequest(settings: JSONObject, type: AdType, result: JSONObject) = Unit

    /**
     * Builds the bidding request of the mediation network.
     *
     * @param type Is Banner, Interstitial or Rewarded
     */
    @Throws(JSONException::class)
    @WorkerThread
    fun getBiddingRequest(settings: JSONObject, type: AdType): JSONObject {
        return MediationRegistry.buildBidRequest(settings, type)
    }

    fun getCrossMediation(field: String, remote: JSONObject, priority: Int, data: AdRequestData): BidUnit? {
        val mediation = remote.optString("mediation", "")
        // A "mediation" value takes precedence over the per-field key; for field "banner_rtb" the
        // fallback key is "banner_rtbM".
        return if (mediation.isNotEmpty()) CrossMediationUnit(priority, data, mediation)
        else {
            val fieldMediation = remote.optString("${field}M", "")
            if (fieldMediation.isNotEmpty()) {
                CrossMediationUnit(priority, data, fieldMediation)
            } else null
        }
    }

    /**
     * Initialize ad room unit for Bidding.
     *
     * @param priority [Int] priority of ad room based on Adapter priority.
     * @param info [AdRequestData] structure with Ad room settings.
     * @param preferredSize [BannerSizeProvider] Banner size specific for Ad room.
     * @return new instance of [BidUnit]
     */
    @Throws(JSONException::class)
    @WorkerThread
    open fun initBidding(priority: Int, info: AdRequestData, preferredSize: BannerSizeProvider?): BidUnit? = null

    fun isAvoidAndroid8ANRAllowed(): Boolean {
        // True unless bit 0 of the settings flags is set.
        return (SettingsStore.flags and 1) != 1
    }

    /**
     * Create the instance of Interstitial ad room unit for this mediation network
     */
    @WorkerThread
    open fun initInterstitial(info: AdRequestData): MediationAgent = throw NotImplementedError()

    /**
     * Create the instance of Interstitial ad room unit for bidding impressions
     */
    @WorkerThread
    open fun initInterstitialBidding(agent: MediationAgent, json: JSONObject?): MediationMarker? = null

    /**
     * Create the instance of Rewarded ad room unit for this mediation network
     */
    @WorkerThread
    open fun initRewarded(info: AdRequestData): MediationAgent = throw NotImplementedError()

    /**
     * Create the instance of Rewarded ad room unit for bidding impressions
     */
    @WorkerThread
    open fun initRewardedBidding(agent: MediationAgent, json: JSONObject?): MediationMarker? = null

    /**
     * Create the instance of Banner ad room unit for this mediation network
     */
    @WorkerThread
    open fun initBanner(info: AdRequestData, size: BannerSizeProvider): BannerAdapter = throw NotImplementedError()

    @WorkerThread
    open fun initBanner(info: AdRequestData): BannerAdapter = throw NotImplementedError()

    /**
     * Create the instance of Banner ad room unit for bidding impressions
     */
    @WorkerThread
    open fun initBannerBidding(agent: MediationAgent, json: JSONObject?): MediationMarker? = null

    /**
     * Creates a new instance of App Open ad room unit.
     *
     * @param settings Settings String of the ad unit.
     * @return a new instance of [AppOpenAdAgent]
     */
    open fun initAppOpenAd(settings: String, manager: MediationManager): AppOpenAdAgent? = null

    /**
     * Returns the remote bidding field for the ad type and banner size,
     * or `null` if there is none.
     */
    fun getRemoteField(forType: Int, bannerSize: BannerSizeProvider?, isMREC: Boolean, isLeader: Boolean): String? {
        // Type 1 picks by banner height: MREC needs at least 250, leaderboard at least 90, a plain
        // banner at least 50. Height 90 without isLeader gives "banner_rtb"; height 40 gives null.
        return when (forType) {
            1 -> {
                val height = bannerSize?.height
                if (height != null) {
                    when {
                        isMREC && height > 249 -> "banner_rtbMREC"
                        isLeader && height > 89 -> "banner_rtbLEAD"
                        height > 49 -> "banner_rtb"
                        else -> null
                    }
                } else null
            }
            2 -> "inter_rtb"
            4 -> "reward_rtb"
            else -> null
        }
    }

    val isDemoAdMode: Boolean
        get() {
            return MediationRegistry.isDemoAd
        }

    open fun onDebugModeChanged(enable: Boolean) = Unit

    /**
     * Called when the mute state of ad sounds changes.
     */
    open fun onMuteAdSoundsChanged(mute: Boolean) = Unit

    @WorkerThread
    internal fun initialize() {
        // Each call needs to check is initialized or not.
        if (state == STATE_IDLE) {
            // isInitialized is open, so a subclass can report an SDK that is already running and
            // skip verification and initMain.
            if (isInitialized) {
                state = STATE_INITIALIZED
                notifyInitWaiters()
                initWaiters = null
            } else verifyAndInit()
        }
    }

    @WorkerThread
    internal fun verifyAndInit() {
        var error: String
        try {
            // Call verify API before init
            error = getVerifyError(false)
        } catch (e: Throwable) {
            // Verification that throws counts as no error, and init goes ahead.
            error = ""
            Diagnostics.handle(e, "Verification\t[$net] failed")
        }
        // Stops before initMain; waiters are notified once and then dropped.
        if (error.isNotEmpty()) {
            Diagnostics.error("Initialization\t[$net] failed: $error")
            state = STATE_VERIFY_FAILED
            errorMessage = error
            notifyInitWaiters()
            initWaiters = null
            return
        }
        state = STATE_INITIALIZE_PROCESS

        val registry = MediationRegistry
        // Stays in process with no timeout armed; unlockInitializeNetwork for this net later runs
        // verifyAndInit again.
        if (registry.lockedNetworks.contains(net)) {
            // Delayed init, Locked by another network
            // When current network was unlocked - try init this.
            Diagnostics.debug("Delayed init\t[$net] cause Locked by another network")
            return
        }

        val logInit = "Begin init\t[$net] B[${adTypeECPM[0]}] I[${adTypeECPM[1]}] R[${adTypeECPM[2]}]"
        Diagnostics.debug(logInit)
        registry.logSink?.log(logInit)
        try {
            initMain()
            // initMain may already have changed state. The timeout is armed only while init is
            // still in process, and TimeoutTask checks again after 15 s.
            if (state == STATE_INITIALIZE_PROCESS) {
                // Still in process: check the timeout later
                ThreadScheduler.postWorkerDelayed(15000L, TimeoutTask(this))
            }
        } catch (e: ActivityNotFoundException) {
            // Activity context not ready
            Diagnostics.debug("Delayed init\t[$net] cause Activity not found")
            // Retry init later.
            val task = RetryInitTask(this)
            // A retry is posted only when tryRunDeferred returns true; state stays in process and
            // no timeout is armed.
            if (ThreadScheduler.tryRunDeferred(task)) {
                // Retry in 2 sec.
                ThreadScheduler.postWorkerDelayed(2000L, task)
            }
        } catch (e: Throwable) {
            state = STATE_INITIALIZE_FAILED
            var error: String? = null
            // Missing SDK classes get a fixed message and skip Diagnostics.handle. Other errors
            // use e.message, which may be null.
            if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                error = "SDK Not Found"
            } else {
                Diagnostics.handle(e, "Initialization\t[$net] failed:")
            }
            if (error == null) {
                error = e.message
            }
            errorMessage = error
            notifyInitWaiters()
            initWaiters = null
        }
    }

    @WorkerThread
    internal fun subscribeOnInit(manager: MediationCallback) {
        if (isInitialized) {
            manager.onWrapperReady(this)
            return
        }
        val reference = WeakReference(manager)
        // add returns a Boolean, so null here means there is no set yet. WeakReference compares by
        // identity, so subscribing the same manager twice adds two entries and notifies it twice.
        if (initWaiters?.add(reference) == null) {
            initWaiters = mutableSetOf(reference)
        }
    }

    internal fun validateBeforeInit() {
        var errorMessage: String?
        try {
            // Call verify before network init
            errorMessage = getVerifyError(false)
        } catch (e: Throwable) {
            errorMessage = null
            Diagnostics.handle(e, "Verification\t[$net] failed")
        }
        // Unlike verifyAndInit, a passing check leaves state unchanged and notifies no waiters.
        if (!errorMessage.isNullOrEmpty()) {
            Diagnostics.error("Verification\t[$net] failed: $errorMessage")
            this.state = STATE_VERIFY_FAILED
            this.errorMessage = errorMessage
        }
    }

    fun log(message: String) {
        val text = "Internal\t[$net] $message"
        Diagnostics.debug(text)
        MediationRegistry.logSink?.log(text)
    }

    fun warning(message: String) {
        val text = "Internal\t[$net] $message"
        Diagnostics.w(text)
        MediationRegistry.logSink?.log(text)
    }

    protected fun skipInitialize() {
        // Works only from idle; once init has started, this does nothing.
        if (state == STATE_IDLE) state = STATE_INITIALIZED
    }

    open fun onInitializeTimeout() {
        // Waiters are kept, so a late onInitResult still reaches them and overwrites this state.
        this.state = STATE_INITIALIZE_TIMEOUT
        val message = "canceled by time out"
        errorMessage = message
        Diagnostics.error("Initialization\t[$net] $message")
        notifyInitWaiters()
    }

    /**
     * Call this method to set the result of the network initialization.
     *
     * @param success `true` if was successfully initialized, else `false` if fail.
     * @param message The error message.
     */
    fun onInitialized(success: Boolean, message: String) {
        // The result is always applied on the worker thread, never inline in the caller.
        ThreadScheduler.runOnWorker(createCompletionTask(success, message))
    }

    /**
     * Call this method to complete the initialization as successful after 500 ms.
     */
    fun onInitializeDelayed() {
        ThreadScheduler.postWorkerDelayed(500L, createCompletionTask(true, ""))
    }

    fun onInitializeDelayed(timeoutMS: Long) {
        ThreadScheduler.postWorkerDelayed(timeoutMS, createCompletionTask(true, ""))
    }

    private fun createCompletionTask(success: Boolean, message: String?): Runnable {
        return InitResultTask(this, success, message)
    }

    @WorkerThread
    internal fun onInitResult(success: Boolean, message: String?) {
        // On failure the waiters stay registered, so a later result after the state is restored
        // can still reach them.
        if (success) {
            "Initialization\t[$net] successes $message".also {
                Diagnostics.debug(it)
                MediationRegistry.logSink?.log(it)
            }
            state = STATE_INITIALIZED
            errorMessage = null
        } else {
            Diagnostics.error("Initialization\t[$net] failed: $message")
            state = STATE_INITIALIZE_FAILED
            errorMessage = message
            // Mark this adapter as failed (disabled) for 30 sec.
            // After 30 sec it may become available again.
            ThreadScheduler.postWorkerDelayed(30000L, StateRestoreTask(this))
        }
        notifyInitWaiters()
        if (success) {
            // Clear waiters maximum memory efficiency.
            initWaiters = null
        }
    }

    @WorkerThread
    fun lockInitializeNetwork(network: String) {
        // A network named here is held in process by verifyAndInit until it is unlocked.
        MediationRegistry.lockedNetworks.add(network)
    }

    @WorkerThread
    fun unlockInitializeNetwork(network: String) {
        val registry = MediationRegistry
        registry.lockedNetworks.remove(network)

        // After unlock need resume event to second network that are waiting unlock.
        registry.getNetwork(network)?.let { network2 ->
            if (network2.state == STATE_INITIALIZE_PROCESS) network2.verifyAndInit()
        }
    }

    open fun onInitSecondProcess(context: Context) {
    }

    @WorkerThread
    open fun isEarlyInit(): Boolean = false

    open val isActive: Boolean get() = true

    @WorkerThread
    open fun getAdapterNameForMediation(version: Int): String? = null

    companion object {
        const val STATE_IDLE = 1
        const val STATE_INITIALIZE_PROCESS = 2
        /**
         * The values do not follow init order; 0 means initialized. Verify failure and init
         * failure share 5, so state checks cannot tell them apart.
         */
        const val STATE_INITIALIZED = 0
        const val STATE_INITIALIZE_TIMEOUT = 4
        const val STATE_INITIALIZE_FAILED = 5
        const val STATE_VERIFY_FAILED = 5
    }
}
