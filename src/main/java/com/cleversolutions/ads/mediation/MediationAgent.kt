/*
 * Holds the base state of one mediated ad agent: the loaded flag, price, error code and last
 * error, on top of the status inherited from RetryPolicy. It reports outcomes to the manager
 * logger, the load listener and the content presenter. Loading goes through beginLoad, which calls
 * the subclass requestAd. The subclass then reports success through notifyAdLoaded or failure
 * through onAdFailedToLoad, both posted to the worker thread and ending in markLoaded or failLoad.
 * Events and main-thread work go through ActionTask, where an integer action picks the step. setup
 * supplies the manager, ad type and request data that logging, reporting and context lookup use.
 */
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.cleversolutions.ads.AdHandler
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.internal.adcontrol.AgentListener
import com.cleversolutions.internal.adcontrol.Logger
import com.cleversolutions.internal.adcontrol.RetryPolicy
import com.cleversolutions.internal.display.AdPresenter

import java.util.concurrent.Callable

abstract class MediationAgent : RetryPolicy(), AdHandler, MediationCallback {

    /**
     * Request data from setup; while null, infoId and infoString fall back to empty strings.
     */
    private var adInfo: AdRequestData? = null

    /**
     * Client internal listener for Ad Loading events
     */
    @JvmField
    internal var loadListener: AgentListener? = null

    /**
     *  Client internal listener for Ad Showing Events to Present all ad types
     */
    @JvmField
    internal var contentListener: AdPresenter? = null

    /**
     *  Ads manager interface for internal reporting and Logging
     */
    @JvmField
    internal var manager: Logger? = null

    /**
     * Stays -1.0 until setup receives a price above -0.1.
     */
    final override var price: Double = -1.0
        private set

    final override var priority = 0

    override val cpm: Double get() = price

    override var priceAccuracy = 0

    /**
     *  Get error text after failed Ad Load
     */
    var lastError: String? = null
        get() = field ?: ""

    /**
     * Get Ad type
     */
    val type: AdType get() = adType

    /**
     * Set only by setup; saveLastInfo puts its name into the preference key, giving one saved
     * entry per ad type.
     */
    private var adType = AdType.None

    // Waterfall identifier between agents for logging
    var instanceId = 0

    /**
     *  Activity of the manager context, or the SDK activity
     */
    val activity: Activity?
        get() = (manager?.getContext() as? Activity) ?: sdk.activity

    /**
     * Context of the manager, or the SDK context
     */
    val context: Context
        get() = manager?.getContext() ?: sdk.context

    /**
     * Shortcut to the global ad settings
     */
    val settings: AdSettings get() = AdsRuntime.settings

    // Shortcut to contextProvider
    val sdk: ContextProvider get() = SdkContext.holder

    // Whether an ad is loaded
    private var isLoaded = false

    /**
     * Ad ID caption for Info
     */
    open val infoId: String
        get() = adInfo?.placementId ?: ""

    /**
     * Info text of the ad request
     */
    override val infoString: String
        get() = adInfo?.info ?: ""

    // Error code of the last failed load
    var errorCode = -1
        /**
         * failLoad sets it to the failure code and markLoaded resets it to -1; for example, a
         * loaded agent that isReady then rejects ends with 1001.
         */
        private set

    /**
     * Can show ad immediate
     */
    @AnyThread
    open fun isReady(): Boolean {
        // Needs both the loaded flag and an idle status from the inherited RetryPolicy state.
        return isLoaded && status == STATUS_IDLE
    }

    /**
     * Overridable hook that by default gives the same answer as isReady.
     */
    @WorkerThread
    open fun checkReady(): Boolean {
        return isReady()
    }

    open fun isSupported(): Boolean {
        return true
    }

    @WorkerThread
    override fun onWrapperReady(wrapper: MediationAdapter) {
        TODO()
    }

    @MainThread
    protected open fun onDestroyMainThread(target: Any) {
        // Optional implementation or ignore
    }

    @MainThread
    protected open fun onRequestMainThread() {
        // Optional implementation or ignore
    }

    /**
     * Clearing the flag makes isReady false until the next markLoaded; disposeSafely and
     * ActionTask action 12 both call it.
     */
    @WorkerThread
    open fun onDispose() {
        isLoaded = false
        logWithFlag("Disposed", true)
    }

    /**
     * Required implementation for Load Ad
     */
    @WorkerThread
    protected abstract fun requestAd()

    /**
     * Required implementation for showing Ad
     */
    @MainThread
    protected abstract fun showAd()

    @MainThread
    protected open fun showInternal(): Boolean {
        TODO()
    }

    /**
     * Posts action 12, which disposes the agent and forwards the error to the presenter, or only
     * logs a warning when no presenter is set.
     */
    open fun notifyAdFailedToShow(error: String) {
        ThreadScheduler.postWorker(ActionTask(12, error))
    }

    /**
     * tryAfter is in seconds; the default -1 reaches failLoad, where it becomes a -1000 ms retry
     * delay.
     */
    open fun onAdFailedToLoad(error: String?, tryAfter: Float = -1f) {
        ThreadScheduler.postWorker(LoadFailTask(this, error, tryAfter))
    }

    /**
     * Updates the base state, then calls [requestAd]
     */
    @WorkerThread
    override fun beginLoad() {
        // The base state is updated before requestAd runs. A non-zero status afterwards clears the
        // loaded flag.
        super.beginLoad()
        requestAd()
        if (status != 0) isLoaded = false
    }

    @WorkerThread
    final override fun markLoaded() {
        log("Loaded [${elapsedTime} millis]")
        // The flag must be set before super.markLoaded and the isReady check, because isReady
        // needs it; a subclass isReady that also checks its own content, like BannerAdapter's view
        // check, can still reject the load here.
        isLoaded = true
        lastError = null
        errorCode = -1
        super.markLoaded()
        if (isReady()) {
            manager?.reportAd(this)
            loadListener?.onLoaded(this)
        } else {
            // A rejected load fails with code 1001, a -1 second retry delay, retry status 3 and
            // disposal.
            failLoad("Loaded but not cached", 1001, -1f, 3, true)
        }
    }

    /**
     * Unlike failLoad, a timeout does not touch isLoaded, lastError or errorCode and does not
     * dispose; it only logs, reports and tells the load listener.
     */
    final override fun markTimeout() {
        super.markTimeout()
        logWithFlag("Load timeout", true)
        manager?.reportAd(this)
        loadListener?.onFailed(this)
    }

    /**
     * Runs as action 4, posted 200 ms after notifyAdClosed, so the presenter hears onAgentClosed
     * only after disposal and reporting.
     */
    @WorkerThread
    private fun disposeAndReport() {
        disposeSafely()
        manager?.reportAd(this)
        contentListener?.onAgentClosed(this)
    }

    @WorkerThread
    fun disposeSafely() {
        // Exceptions from a subclass onDispose are logged as warnings and not rethrown.
        try {
            onDispose()
        } catch (ex: Throwable) {
            warning("Dispose error: $ex")
        }
    }

    @AnyThread
    protected fun destroyMainThread(target: Any?) {
        // A null target does nothing; otherwise action 22 calls onDestroyMainThread with the
        // target on the main thread, and any exception from callOnMain is only logged.
        if (target != null) {
            try {
                ThreadScheduler.callOnMain(15L, ActionTask(22, target))
            } catch (ex: Throwable) {
                warning("$ex")
            }
        }
    }

    /**
     * These events reach the presenter on the worker thread: action 3 is the reward, 2 the click
     * and 1 the shown event.
     */
    fun notifyAdRewarded() {
        ThreadScheduler.runOnWorker(ActionTask(3))
    }

    fun notifyAdClicked() {
        ThreadScheduler.runOnWorker(ActionTask(2))
    }

    /**
     * The 200 ms delay defers disposal and the onAgentClosed report; BannerAdapter overrides this
     * to do nothing.
     */
    open fun notifyAdClosed() {
        ThreadScheduler.postWorkerDelayed(200L, ActionTask(4))
    }

    /**
     * Action 0 runs markLoaded on the worker thread.
     */
    open fun notifyAdLoaded() {
        ThreadScheduler.postWorker(ActionTask(0))
    }

    open fun notifyAdShown() {
        ThreadScheduler.runOnWorker(ActionTask(1))
    }

    protected fun startRequest() {
        // Action 11 runs onRequestMainThread. If it throws, the load fails with a 360 second retry.
        ThreadScheduler.runOnMain(ActionTask(11))
    }

    @WorkerThread
    fun saveLastInfo() {
        try {
            val info = infoString
            // An empty info string is not saved, and any existing entry for this ad type is left
            // as it is.
            if (info.isNotEmpty()) {
                SettingsStore.preferences?.edit()?.putString("lastadsinfoshowmediation" + adType.name, info)?.apply()
            }
        } catch (ex: Throwable) {
            Log.e("CAS", "Catch Save last info shown:" + ex.javaClass.name, ex)
        }
        // Cleared and showAd posted even when saving failed.
        isLoaded = false
        ThreadScheduler.callOnMain(0L, ActionTask(20))
    }

    fun log(text: String) {
        logWithFlag(text, false)
    }

    fun logWithFlag(text: String, verbose: Boolean) {
        // Each message is prefixed with the info string and instance id; info abc with instanceId
        // 2 gives "[abc_2] Loaded".
        manager?.logFlagged("[$infoString" + "_$instanceId] " + text, verbose)
    }

    fun warning(text: String) {
        // Unlike logWithFlag, warnings go through manager.log with no verbose flag.
        manager?.log("[$infoString" + "_$instanceId] " + text)
    }

    @WorkerThread
    internal fun setup(type: AdType, manager: Logger, price: Double, info: AdRequestData?) {
        lastError = null
        this.manager = manager
        adType = type
        adInfo = info
        // Prices of -0.1 or below, such as -1.0, leave the current price unchanged; 0.0 or -0.05
        // are stored.
        if (price > -0.1) this.price = price
    }

    @WorkerThread
    fun failLoad(error: String?, code: Int, tryAfter: Float, retryStatus: Int, disposeOnFail: Boolean) {
        // Records the error and schedules the retry through the inherited scheduleRetry, reports
        // to the manager, and then notifies exactly one of the presenter or the load listener.
        logWithFlag("Failed to load: $error [$elapsedTime millis]", true)
        isLoaded = false
        lastError = error
        errorCode = code
        // Seconds are scaled before truncating: 2.7f gives 2700 ms, and -1f gives -1000.
        scheduleRetry((tryAfter * 1000).toLong(), retryStatus)
        manager?.reportAd(this)
        val presenter = contentListener
        // A non-banner agent with a presenter is disposed if asked, turns the failure into a show
        // error and skips the load listener. A banner with a presenter skips both disposal and the
        // show error and goes to the load listener. An agent with no presenter is disposed if
        // asked and then goes to the load listener.
        if (this !is BannerAdapter || presenter == null) {
            if (disposeOnFail) disposeSafely()
            if (presenter != null) {
                presenter.onShowError(this, error ?: "Failed load", 0)
                return
            }
        }
        loadListener?.onFailed(this)
    }

    /**
     * Actions 0-4 and 10-12 run through run() on the worker side, and actions 20-22 run through
     * call() on the main thread; an unknown code does nothing in run and returns false from call.
     */
    inner class ActionTask constructor(private val action: Int, private val argument: Any? = null) : Runnable, Callable<Boolean> {

        override fun run() {
            try {
                when (action) {
                    // Action 10 records WrongSize with code 0 and a 10 second retry, without
                    // disposal, as scheduled by BannerAdapter.postWrongSizeError.
                    10 -> failLoad("WrongSize", 0, 10f, 3, false)
                    0 -> markLoaded()
                    11 -> {
                        try {
                            onRequestMainThread()
                        } catch (ex: Throwable) {
                            onAdFailedToLoad("$ex", 360f)
                        }
                    }
                    12 -> {
                        // onDispose runs before the presenter hears the error; the argument is the
                        // error String posted by notifyAdFailedToShow.
                        onDispose()
                        val presenter = contentListener
                        if (presenter != null)
                            presenter.onShowError(this@MediationAgent, argument as String, 0)
                        else warning("Show failed skipped because Content Listener is Null")
                    }
                    1 -> contentListener?.notifyShown(this@MediationAgent)
                    2 -> contentListener?.notifyClick(this@MediationAgent)
                    3 -> contentListener?.onAgentRewarded(this@MediationAgent)
                    4 -> disposeAndReport()
                }
            } catch (ex: Throwable) {
                // Exceptions from any action are logged here and do not propagate to the caller of
                // run.
                Log.e("CAS", "Catch " + "${type.name}\t[${infoString} Action $action exception" + ":" + ex.javaClass.name, ex)
            }
        }

        @MainThread
        override fun call(): Boolean {
            // Returns true once the action has run; action 22 without a target and unknown actions
            // return false.
            when (action) {
                20 -> showAd()
                21 -> showInternal()
                22 -> {
                    if (argument != null) onDestroyMainThread(argument)
                    else return false
                }
                else -> return false
            }
            return true
        }
    }
}
