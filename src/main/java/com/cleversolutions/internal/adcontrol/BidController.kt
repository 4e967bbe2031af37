package com.cleversolutions.internal.adcontrol

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.Analytics
import com.cleversolutions.basement.ScheduledJob
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.internal.bidding.BidManager
import com.cleversolutions.internal.display.FullscreenPresenter
import com.cleversolutions.lastpagead.LastPageAdAgent
import java.lang.ref.WeakReference

internal open class BidController(
    val type: AdType,
    remoteData: AdsSettingsData,
    waterfallData: IntArray,
    size: BannerSizeProvider?
) {
    var parent = WeakReference<AdsManager>(null)
    var contextRef = WeakReference<Context>(null)
        private set

    private val biddingPool: BidManager
    val waterfall: WaterfallLoader

    /**
     * 0 - Idle: No started loadings.
     * 1 - Waiting: If loading mediations started. Waterfall!
     * 2 - Loading: Sending Bid request.
     * 3 - Ready: Finish loading.
     * 4 - Death: Ad shown if type fullscreen .
     * 5 - Pending: Waiting for network SDK initialization.
     */
    var state = 0

    /**
     * 0 - Idle.
     * 1 - Last request was success.
     * 2 - Last request was completed with failure.
     * 3 - Last request during Loading cooldown.
     */
    private var loadState = 0
    private var timeoutTask: ScheduledJob? = null


    init {
        val providers = remoteData.providers
        // Banner names include the size, so logs tell sizes apart.
        val typeName = if (size == null) type.name else type.name + size
        val validBidItems = ArrayList<BidUnit>()

        // Init bidding networks
        val controllerRef = WeakReference(this)
        if (remoteData.actual) {
            for (netIndex in waterfallData) {
                // Indices past the providers list and null entries are skipped.
                if (netIndex < providers.size) {
                    val netData = providers[netIndex] ?: continue
                    // Only one bid unit per network; an AppLovin entry also counts as taken when
                    // MAX is present.
                    if (!containsNet(validBidItems, netData.info)) {
                        val network = MediationRegistry.getNetwork(netData.info)
                        if (network != null && network.state != MediationAdapter.STATE_INITIALIZE_FAILED) {
                            try {
                                val bidItem = network.initBidding(type.mask, netData, size)
                                if (bidItem != null) validBidItems.add(bidItem)
                            } catch (e: NotImplementedError) {
                                if (MediationRegistry.debugMode) {
                                    Log.d("CAS", "$typeName [${netData.info}] Bidding not implemented")
                                }
                            } catch (e: Throwable) {
                                Log.e("CAS", "$typeName [${netData.info}] $e")
                            }
                        }
                    }
                }
            }
        }

        // Init waterfall networks
        val validWaterfallItems = ArrayList<NetworkConfig>()
        var maxiumumTimeoutForInit = 0
        if (remoteData.actual) {
            var lastValidNet: String? = null
            waterfallData.forEach { netIndex ->
                try {
                    if (netIndex > providers.lastIndex) {
                        return@forEach
                    }
                    val netData = providers[netIndex] ?: return@forEach
                    // Skip networks already used for bidding
                    if (containsNet(validBidItems, netData.info)) {
                        return@forEach
                    }
                    // Find network in SDK
                    val network = MediationRegistry.getNetwork(netData.info)
                        ?: return@forEach // Skip this network item
                    // validateBeforeInit may move the network to the error state, so the error
                    // check must come after it.
                    if (network.state == MediationAdapter.STATE_IDLE) {
                        network.validateBeforeInit()
                    }
                    if (network.state == MediationAdapter.STATE_INITIALIZE_FAILED) return@forEach

                    // Check For Duplicate Network Match
                    // Only PSVTarget and SuperAwesome may repeat in a row
                    if (lastValidNet == netData.info
                        && netData.info != "PSVTarget" && netData.info != "SuperAwesome"
                    ) {
                        val lastIndex = validWaterfallItems.lastIndex
                        // Safe to index: lastValidNet is set only after an add, so the list is
                        // non-empty here.
                        val lastNetData = validWaterfallItems[lastIndex]
                        if (MediationRegistry.debugMode) {
                            Log.v("CAS", "$typeName[${lastNetData.placementId}] Skipping a repetition of the same net in a row in a waterfall")
                        }
                        validWaterfallItems[lastIndex] = netData
                        if (lastNetData.level > netData.level) netData.level = lastNetData.level
                        return@forEach // Is match skip this network
                    }
                    if (netData.level > maxiumumTimeoutForInit) {
                        maxiumumTimeoutForInit = netData.level
                    }
                    validWaterfallItems.add(netData)
                    lastValidNet = netData.info
                } catch (e: Throwable) {
                    Log.e("CAS", "Catch $typeName:${e.javaClass.name}", e)
                }
            }
        }
        // This counts raw waterfall indices, not the valid items kept, so a short config disables
        // the init timeout even if every entry is valid.
        if (waterfallData.size < 8 || containsNet(validBidItems, "AdMob")) {
            // The init timeout is used only for large waterfalls without AdMob bidding.
            maxiumumTimeoutForInit = 0
        }

        biddingPool = BidManager(type, validBidItems)
        waterfall = WaterfallLoader(type, validWaterfallItems, maxiumumTimeoutForInit)
        waterfall.setController(controllerRef)
        biddingPool.controllerRef = controllerRef
        if (biddingPool.bidItems.isEmpty() && validWaterfallItems.isEmpty()) {
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "$typeName Prepare plug")
            }
        } else {
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "$typeName Init Bidding[${biddingPool.bidItems.size}] and Waterfall[${validWaterfallItems.size}] networks")
            }
        }
    }

    open fun getTypeName(): String = type.name

    private val isInCooldown: Boolean
        get() {
            // Calculate timeout cooldown period
            if (type == AdType.Interstitial) {
                val timeout = AdsRuntime.settings.getInterstitialInterval()
                if (timeout > 0) {
                    // With a 30 s interval, ads stay in cooldown until 30000 ms after the last
                    // fullscreen ad closed. An interval of 0 or
                    // less disables the cooldown.
                    return timeout * 1000L + MediationRegistry.lastAdClosedAt.get() > System.currentTimeMillis()
                }
            }
            return false
        }

    fun loadAd() {
        val message = SettingsStore.getErrorMessage(1001)
        if (!SettingsStore.isLoadAllowed(AdsRuntime.settings)) {
            loadState = 3
            // The next node is read before the callback runs, so a listener that removes itself
            // does not cut the walk short.
            var node = parent.get()?.loadCallbacks?.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(type, message)
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", e)
                }
                node = next
            }
            return
        }
        // Failure is reported at once when nothing is ready and no request starts below, as one
        // is already in flight. The same 1001 message is used as for the blocked case.
        if (state != 0 && state != 5
            && parent.get()?.lastPageAd == null
            && waterfall.getReadyAgent() == null
            && biddingPool.getReadyUnit() == null
        ) {
            loadState = 2
            var node = parent.get()?.loadCallbacks?.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(type, message)
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", e)
                }
                node = next
            }
        }
        // Only idle or pending start a request; any other state means a load is already in flight.
        if (state == 0 || state == 5) {
            resetLoadState()
            requestAd()
        }
    }

    fun resetLoadState() {
        loadState = 0
    }

    open fun retryIfReady() {
        if (SettingsStore.isLoadAllowed(AdsRuntime.settings))
            requestAd()
    }

    /**
     * A pending controller is re-requested even when loading is otherwise not allowed.
     */
    open fun takeOverFrom(previous: BidController) {
        if (previous.state == 5 // 5 - Pending
            || SettingsStore.isLoadAllowed(AdsRuntime.settings)
        ) requestAd()
    }

    fun stepFetch() {
        if (waterfall.hasRemaining()) {
            state = 1 // WAITING = 1
            waterfall.startRequest()
        } else {
            // The list of mediation is ended.
            state = 2 // LOADING = 2
            // The waterfall's ready price, or 0 if none, becomes the bidding floor.
            biddingPool.startRequest(waterfall.getReadyAgent()?.price ?: 0.0)
        }
    }

    fun biddingFinished() {
        val unit = biddingPool.findLoadedUnit()
        // With no bid unit the floor is -5.0, below any real price, so the waterfall pass is not
        // filtered by bidding.
        waterfall.setFloor(unit?.price ?: -5.0)
        state = 3 // READY = 3
        waterfall.startRequest()
    }

    @WorkerThread
    fun resolveWinner(error: Int) {
        val unit = biddingPool.findLoadedUnit()
        val mediationUnit = waterfall.getReadyAgent()
        if (unit != null) {
            val bid = unit.price
            if (mediationUnit == null) {
                // Only bid ready
                state = 4 // DEAD = 4
                logDebug("Bidding wins with price ${String.format("%.4f", bid)}")
                // With no waterfall agent ready, the notice price comes from the waterfall config
                // below the bid rather than from a competing agent.
                biddingPool.sendWinNotice(unit, waterfall.findBelowEcpm(bid))
                return
            } else {
                val price = mediationUnit.price
                // The bid must be positive and strictly above the waterfall price; on a tie the
                // waterfall wins and the state falls through to idle.
                if (bid > 0 && price < bid) {
                    // Both ready, but bid is a win.
                    state = 4 // DEAD = 4
                    logDebug("Bidding wins with price ${String.format("%.4f",  bid)}, Waterfall ${String.format("%.4f", price)}")
                    // The win notice price is the waterfall price plus 10% of the gap, so a bid of
                    // 2.0 against 1.0 reports 1.1 rather than the full bid.
                    biddingPool.sendWinNotice(unit, price + (bid - price) * 0.1)
                    return
                }
            }
        }
        // Idle lets the next load or a scheduled retry start a new cycle.
        state = 0 // IDLE = 0
        if (mediationUnit != null) {
            val price = mediationUnit.price
            if (unit != null) {
                logDebug("Waterfall wins with price ${String.format("%.4f", price)}, Bidding ${String.format("%.4f", unit.price)}")
            } else {
                logDebug("Waterfall wins with price ${String.format("%.4f", price)}")
            }
            biddingPool.sendLossNotices(price)
            notifyLoaded()
            return
        }
        logDebug("Bidding and Waterfall No Fill")
        notifyLoadFailed(error)
    }

    @WorkerThread
    open fun notifyLoaded() {
        timeoutTask?.cancel()
        timeoutTask = null
        // Guards against repeating onAdLoaded while the success state stands.
        if (loadState != 1) {
            loadState = 1 // SUCCESS = 1
            var node = parent.get()?.loadCallbacks?.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdLoaded(type)
                } catch (e: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", e)
                }
                node = next
            }
        }
    }

    open fun notifyLoadFailed(error: Int) {
        val parent = this.parent.get() ?: return
        // Notify Load Failed
        if (parent.lastPageAd != null) {
            notifyLoaded()
        } else if (loadState == 0) {
            loadState = 2 // LOAD_ERROR = 2
            val e = SettingsStore.getErrorMessage(error)
            var node = parent.loadCallbacks?.head
            while (node != null) {
                val next = node.next
                try {
                    node.value.onAdFailedToLoad(type, e)
                } catch (ex: Throwable) {
                    Log.e("CAS", "Catched SafeEvent", ex)
                }
                node = next
            }
        }
        // Retry load if manager allowed to load
        // some error occur that allow to reload
        if (state == 0) { // IDLE = 0
            // Retry request ad on wait for network or Handler Delay
            if (SettingsStore.isLoadAllowed(AdsRuntime.settings)) {
                val controllerRef = WeakReference<BidController>(this)
                timeoutTask?.cancel()
                timeoutTask = ThreadScheduler.postWorkerDelayed(
                    SettingsStore.getRetryDelay(),
                    RetryTask(controllerRef)
                )
            }
        }
    }

    @WorkerThread
    fun retry() {
        // Moves a dead controller back to idle before reporting the load.
        if (state == 4) state = 0 // DEAD = 4, IDLE = 0
        notifyLoaded()
    }

    fun requestAd() {
        timeoutTask?.cancel()
        timeoutTask = null
        val manager = parent.get() ?: return
        if (manager.isTypeEnabled(type)) {
            when (state) {
                0 -> // IDLE = 0
                    if (waterfall.netData.isNotEmpty() || biddingPool.bidItems.isNotEmpty()) {
                        stepFetch()
                    } else {
                        // Wait completion of init and mediation initialization
                        state = 5 // PENDING = 5
                        logDebug("The request is pending until the initialization is complete.")
                    }
                // Pending stays pending: notifyLoadFailed schedules no retry because the state is
                // not idle.
                5 -> // PENDING = 5
                    notifyLoadFailed(3)
                else -> logDebug("Request Ad called but current state already $state")
            }
        } else {
            logWarning("Request was rejected due to a disabled manager.")
            // The disabled-manager failure is sent once until the load state changes.
            if (loadState != 2) { // LOAD_ERROR = 2
                loadState = 2
                val e = SettingsStore.getErrorMessage(1002) // MANAGER_DISABLED = 1002
                var node = manager.loadCallbacks?.head
                while (node != null) {
                    val next = node.next
                    try {
                        node.value.onAdFailedToLoad(type, e)
                    } catch (ex: Throwable) {
                        Log.e("CAS", "Catched SafeEvent", ex)
                    }
                    node = next
                }
            }
        }
    }

    fun dispatchAgent(agent: AdHandler) {
        parent.get()?.dispatchStatus(agent)
    }

    fun logDebug(message: String) {
        val text = "${getTypeName()} $message"
        if (MediationRegistry.debugMode) {
            Log.d("CAS", text)
        }
    }

    private fun logShowSkipped(message: String) {
        parent.get()?.let {
            // Skipped-show events are logged only when bit 2 of collectLvl is set.
            if ((it.settings.collectLvl and 2) == 2) {
                Analytics.sendFailure(type.name, "ShowSkipped", message)
            }
        }
    }

    fun logWarning(message: String) {
        Log.w("CAS", "${getTypeName()} $message")
    }

    /**
     * Check condition to start processing request ad.
     *
     * @param onLoad true if check the request ad callback pipeline,
     * if check an request waiting then set to false.
     * @return true is possible to process request.
     */
    fun canRequest(onLoad: Boolean, checkCooldown: Boolean): Boolean {
        val manager = parent.get() ?: return false
        // Disabled manager do not made any requests
        if (!manager.isTypeEnabled(type)) {
            return false
        }
        if (onLoad) {
            // Loading is in cooldown
            if (loadState == 3 && !SettingsStore.isLoadAllowed(AdsRuntime.settings)) return false
        }
        // Check for a ready ad
        return if (manager.lastPageAd != null
            || waterfall.getReadyAgent() != null
            || biddingPool.getReadyUnit() != null
        ) {
            // Cooldown is checked only when an ad is ready; the fallback branch ignores it.
            if (checkCooldown) !isInCooldown else true
        } else {
            // No ad ready? Check the CAS rewarded to interstitial fallback
            type == AdType.Rewarded
                    && AdsRuntime.settings.isRewardedFallbackEnabled()
                    && manager.getController(AdType.Interstitial)?.canRequest(true, false) ?: false
        }
    }

    fun takeBestAd(waterfallAsPage: Boolean): MediationAgent? {
        // Get ready agent from waterfall pool
        val mediation = waterfall.getReadyAgent()
        // If bid also ready try to find best price
        val unit = biddingPool.getReadyUnit()
        if (unit != null) {
            // Check mediation ready item is expensive bid item
            if (mediation == null || mediation.price < unit.price) {
                // Take mediation from bid, and release unit
                val adapter: MediationAgent? = unit.takeAgent()
                if (adapter != null) {
                    biddingPool.releaseUnit(unit)
                    return adapter
                }
            }
        }
        if (mediation != null) {
            // Notify waterfall pool that used for Show Ad on display
            if (waterfallAsPage) waterfall.tryFreeAgent(mediation)
            return mediation
        }
        return null
    }

    @WorkerThread
    fun show(activity: Activity?, callback: AdCallback?, autoreload: Boolean) {
        if (activity != null) {
            // A null activity keeps the previous context.
            contextRef = WeakReference<Context>(activity) // Set last context
        }
        val displayManager = FullscreenPresenter(this, callback)
        val parent = this.parent.get()
        if (parent != null && parent.isTypeEnabled(type)) {
            // Cooldown applies only to autoreload shows.
            if (autoreload && isInCooldown) {
                // Ad type in a cooldown after a close ad
                displayManager.onErrorCode(2001) // AD_COOLDOWN = 2001
                return
            } else if (FullscreenPresenter.isShowing()) {
                // Another fullscreen ad is currently displayed
                displayManager.onErrorCode(2002) // AD_IS_DISPLAYED = 2002
                logShowSkipped("Displayed:" + FullscreenPresenter.getAdId())
                return
            } else if (SdkContext.isAppPaused()) {
                // Check for an application pause
                displayManager.onErrorCode(2003) // APP_PAUSED = 2003
                logShowSkipped("AppPaused")
                return
            }
            // Find agent for show
            val selected: MediationAgent = takeBestAd(false) ?: run {
                // Rewarded fallback for Show
                if (type == AdType.Rewarded && AdsRuntime.settings.isRewardedFallbackEnabled()
                    && parent.isTypeEnabled(AdType.Interstitial)
                ) {
                    val fallbackAgent = parent.getController(AdType.Interstitial)
                    if (fallbackAgent != null) {
                        // The fallback show passes autoreload false, so the interstitial cooldown
                        // is not applied.
                        fallbackAgent.show(activity, callback, false)
                        return
                    }
                }
                val page = parent.lastPageAd
                if (page != null) {
                    displayManager.show(LastPageAdAgent(page, waterfall))
                    return
                }
                logDebug("Show Failed. No Fill")
                displayManager.onErrorCode(3) // AdError.NO_FILL = 3
                // Resume actions run here because no presenter will take over after a no-fill.
                FullscreenPresenter.runResumeActions()
                // Find the reason for the failure and send a message to the analytics
                if (ThreadScheduler.isNetworkReady()) {
                    logShowSkipped("NoFill$state")
                } else {
                    logShowSkipped("NoNet")
                }
                return
            }
            // Display selected ad
            displayManager.show(selected)
        } else {
            displayManager.onErrorCode(1002) // MANAGER_DISABLED = 1002
        }
    }

    private fun containsNet(list: ArrayList<BidUnit>, info: String): Boolean {
        // Check net name presents in list
        for (item in list) {
            if (item.network == info) {
                return true
            }
        }
        // Find MAX after list contains APPLOVIN
        return if (info == "AppLovin") containsNet(list, "MAX") else false
    }
}
