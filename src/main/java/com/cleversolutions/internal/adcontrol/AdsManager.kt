/*
 * Runs one mediation manager's ad units. Public calls are wrapped in ActionTask runnables and
 * posted to the worker thread, where one switch on the action id drives the interstitial and
 * rewarded BidControllers, the size-keyed banner managers and CallbackRouter. Settings come from
 * loadSettings (test defaults, cache or SettingsLoader) or later through postSettingsUpdate, and
 * these paths reach applySettings either directly or after a delayed reload. applySettings
 * configures shared registries, then rebuilds every ad unit against the new settings, letting each
 * new unit take over its predecessor. Units point back at the manager only through a
 * WeakReference.
 */
package com.cleversolutions.internal.adcontrol

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdHandler
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.OnInitializationListener
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.LinkedStack
import com.cleversolutions.basement.ScheduledJob
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.CallbackRouter
import com.cleversolutions.internal.LogSink
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.SettingsLoader
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.ads.bidding.BidUnit
import java.lang.ref.WeakReference

/**
 * enabledMask is a bit set of ad types, where ActionTask treats 1 as banner, 2 as interstitial and
 * 4 as rewarded. testMode makes loadSettings skip cache and network.
 */
class AdsManager(
    private val managerId: String,
    private var enabledMask: Int,
    private var initListener: OnInitializationListener?,
    private val testMode: Boolean
) : MediationManager {

    /**
     * Action ids for ActionTask; each value selects one branch of its run switch.
     */
    companion object {
        const val ACTION_INTERSTITIAL_LOAD = 2
        const val ACTION_REWARDED_LOAD = 3
        const val ACTION_INTERSTITIAL_SHOW = 4
        const val ACTION_REWARDED_SHOW = 5
        const val ACTION_TYPE_ENABLED = 7
        const val ACTION_BANNER_RESIZE = 8
        const val ACTION_BANNER_ADD = 11
        const val ACTION_SETTINGS_UPDATED = 14
        const val ACTION_INIT_COMPLETE = 15
        const val ACTION_ADD_CALLBACK = 16
        const val ACTION_START_PROCESS = 17
        const val ACTION_STOP_PROCESS = 18
    }

    /**
     * Replaced as a whole by loadSettings and ACTION_SETTINGS_UPDATED. Existing units keep the old
     * object until applySettings rebuilds them.
     */
    var settings = AdsSettingsData()
        private set
    override val loadCallbacks: LinkedStack<AdLoadCallback> = LinkedStack()
    /**
     * Iterated by dispatchStatus.
     */
    val eventListeners: LinkedStack<AdEventListener> = LinkedStack()

    /**
     * isAdReady checks banner readiness only for the manager stored under this size.
     */
    private val adSize: BannerSizeProvider = BannerSizeProvider.defaultSize()

    /**
     * Holds one BannerManager per distinct size. Insertion order is kept, and applySettings
     * preserves it when rebuilding. Writes, and the read in isAdReady, lock on this map.
     */
    private val bannerAds = LinkedHashMap<BannerSizeProvider, BannerManager>()
    /**
     * Declared var because applySettings swaps in new controllers built from the loaded settings.
     */
    private var interstitialAd: BidController
    private var rewardedAd: BidController
    var lastPageAd: LastPageAdContent? = null
        private set

    /**
     * Pending delayed settings reload. ACTION_SETTINGS_UPDATED cancels it so that a handled update
     * ends the polling.
     */
    private var reloadTask: ScheduledJob? = null

    /**
     * Placeholder controllers with an empty id array let getController, isAdReady and queued
     * actions work before settings are applied. Registration under managerId passes only a weak
     * reference.
     */
    init {
        val ids = IntArray(0)
        val selfRef = WeakReference(this)
        interstitialAd = BidController(AdType.Interstitial, settings, ids, null).apply {
            parent = selfRef
        }
        rewardedAd = BidController(AdType.Rewarded, settings, ids, null).apply {
            parent = selfRef
        }

        SdkContext.holder.register(managerId, selfRef)
    }

    /**
     * Polls every 10000 ms until the network is ready, then posts an update with null data, which
     * reapplies the current settings.
     */
    private inner class SettingsReloadTask : Runnable {

        override fun run() {
            if (ThreadScheduler.isNetworkReady()) {
                postSettingsUpdate(null)
            } else {
                scheduleReload()
            }
        }
    }

    private fun scheduleReload() {
        reloadTask = ThreadScheduler.postWorkerDelayed(10000, SettingsReloadTask())
    }

    /**
     * Must run on the worker. Steps run in order: global logging and privacy, per-network
     * settings, device info, early networks, then the ad units are rebuilt and the listener is
     * notified.
     */
    @WorkerThread
    private fun applySettings() {
        // logSink lives in the shared registry, so it is created at most once and only when bit 1
        // of collectLvl is set. For example, collectLvl 3 creates it and 2 does not. A creation
        // failure is logged and initialization continues.
        if (MediationRegistry.logSink == null
            && settings.collectLvl and 1 == 1
        ) {
            try {
                MediationRegistry.logSink = LogSink().apply {
                    start()
                }
            } catch (th: Throwable) {
                Log.e("CAS", "Catch Create ANR observer:" + th.javaClass.name, th)
            }
        }
        SettingsStore.setPrivacy(settings.privacy)
        SettingsStore.setCancelLevel(settings.cancelNetLvl)
        // Negative values keep the local setting; 0 or more overrides it.
        if (settings.banner_refresh > -1) {
            AdsRuntime.settings.setBannerRefresh(settings.banner_refresh)
            if (MediationRegistry.debugMode) {
                Log.d(
                    "CAS",
                    "The interval display Banner between load next Ad changed to " + settings.banner_refresh + " seconds by Remote Settings"
                )
            }
        }
        if (settings.inter_delay > -1) {
            AdsRuntime.settings.setInterDelay(settings.inter_delay)
            if (MediationRegistry.debugMode) {
                Log.d(
                    "CAS",
                    "The interval between impressions Interstitial Ad changed to " + settings.inter_delay + " seconds by Remote Settings"
                )
            }
        }
        settings.privacy?.let { type ->
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "Server apply privacy policy: $type")
            }
        }
        if (MediationRegistry.debugMode) {
            Log.d("CAS", "Create mediation with layers: " + settings.providers.size)
        }
        // Marked actual before the providers are configured.
        settings.actual = true
        // The list index is passed as the layer position. Null entries are skipped with a warning.
        settings.providers.forEachIndexed { position, network ->
            if (network != null) {
                MediationRegistry.applyNetworkSettings(network, settings, position)
            } else {
                Log.w("CAS", "Create are empty info")
            }
        }
        BidUnit.deviceInfo.init(SdkContext.holder.context, settings)
        MediationRegistry.initEarlyNetworks()
        if (isTestMode()) {
            val ver = AdsRuntime.version
            // The mask is printed in binary, so 5 shows as "101".
            val ptype = (enabledMask).toString(2)
            Log.e(
                "CAS",
                "Initialization complete in TEST AD MODE by CAS version: $ver" +
                        " for enabled placements: $ptype" +
                        "\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\nMake sure you replace these test ad mode to FALSE before publishing your app.\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
        } else {
            val id = managerId
            val ver = AdsRuntime.version
            val ptype = (enabledMask).toString(2)
            Log.d(
                "CAS",
                "Initialization complete with id: $id by CAS version: $ver for enabled placements: $ptype"
            )
            SdkContext.holder.contextOrNull?.let { context ->
                Log.d("CAS", SettingsStore.describeEnvironment(context))
            }
        }
        // Create new ads units
        val selfRef = WeakReference(this)
        // Rebuilds one manager for each banner size already in use, keeping the same key and
        // order. Each new manager receives the old one through takeOverFrom.
        val newBanners = LinkedHashMap<BannerSizeProvider, BannerManager>()
        bannerAds.forEach { entry ->
            val newAd = BannerManager(
                AdType.Banner, settings, settings.Banner, entry.key
            ).apply { parent = selfRef }
            newAd.takeOverFrom(entry.value)
            newBanners[entry.key] = newAd
        }
        // Clear and refill under the lock, so isAdReady never sees the empty map between clear and
        // putAll.
        synchronized(bannerAds) {
            bannerAds.clear()
            bannerAds.putAll(newBanners)
        }

        // Inside apply the field still holds the old controller, because the assignment happens
        // only after apply returns, so takeOverFrom receives the predecessor. When the type's bit
        // is off, the old controller is dropped without a handover.
        interstitialAd = BidController(
            AdType.Interstitial, settings, settings.Interstitial, null
        ).apply {
            parent = selfRef
            if (enabledMask and 2 == 2)
                takeOverFrom(interstitialAd)
        }
        rewardedAd = BidController(
            AdType.Rewarded, settings, settings.Rewarded, null
        ).apply {
            parent = selfRef
            if (enabledMask and 4 == 4)
                takeOverFrom(rewardedAd)
        }

        // Cleared before posting, so later settings updates do not notify again. The success
        // callback runs on the main thread through ACTION_INIT_COMPLETE.
        initListener?.let {
            initListener = null
            ThreadScheduler.runOnMain(ActionTask(ACTION_INIT_COMPLETE, it, null))
        }
    }

    override fun getAdSize(): BannerSizeProvider {
        return adSize
    }

    override fun getManagerId(): String {
        return managerId
    }

    /**
     * Like the other public actions, this is queued to the worker rather than run on the caller's
     * thread.
     */
    override fun start() {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_START_PROCESS))
    }

    /**
     * The key is the prefix plus the enum name, for example
     * "lastadsinfoshowmediationInterstitial".
     */
    override fun lastInfoKey(type: AdType): String {
        return SettingsStore.getStoredValue("lastadsinfoshowmediation" + type.name)
    }

    /**
     * Every bit of the type's mask must be set. With enabledMask 5, a type whose mask is 2 gives 5
     * and 2 = 0, so false.
     */
    override fun isTypeEnabled(type: AdType): Boolean {
        val mask = type.mask
        return enabledMask and mask == mask
    }

    override fun loadInterstitial() {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_INTERSTITIAL_LOAD))
    }

    override fun stop() {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_STOP_PROCESS, null))
    }

    @WorkerThread
    fun loadSettings() {
        if (testMode) {
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "Apply DEMO ad data for test")
            }
            settings = SettingsStore.defaultSettings()
            applySettings()
            return
        }
        settings = SettingsStore.load(SdkContext.holder.context, managerId)
        if (settings.actual) {
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "Remote Settings loaded from cache")
            }
            applySettings()
        } else {
            val metadata = MediationRegistry.settings
            if (metadata != null && metadata["disableServerUpdate"] == "1") {
                Log.w("CAS", "LoadRemote: Server Update disabled by metadata")
                applySettings()
                return
            }
            if (MediationRegistry.debugMode) {
                Log.d("CAS", "Require update Remote Settings")
            }
            val requester = SettingsLoader(this@AdsManager, enabledMask)
            if (requester.checkNetwork()) {
                scheduleReload()
                if (!requester.isLoaded()) {
                    initListener?.onInitialized(false, "No network")
                }
            } else {
                applySettings()
            }
        }
    }

    fun isTestMode(): Boolean {
        return testMode
    }

    override fun loadCallback(callback: AdCallback) {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_ADD_CALLBACK, callback, null))
    }

    override fun loadRewarded() {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_REWARDED_LOAD))
    }

    /**
     * Non-banner types ask their controller. Banners ask only the default-size manager. Any
     * exception during the banner check yields false.
     */
    override fun isAdReady(type: AdType): Boolean {
        if (type != AdType.Banner) {
            val controller = getController(type)
            return controller != null && controller.canRequest(true, true)
        }
        return try {
            synchronized(bannerAds) { bannerAds[getAdSize()] }?.canRequest(false, false) == true
        } catch (th: Throwable) {
            false
        }
    }

    /**
     * Banner and any other type give null.
     */
    internal fun getController(type: AdType): BidController? {
        return when (type) {
            AdType.Interstitial -> interstitialAd
            AdType.Rewarded -> rewardedAd
            else -> null
        }
    }

    override fun showRewarded(activity: Activity, callback: AdCallback?) {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_REWARDED_SHOW, activity, callback))
    }

    override fun setTypeEnabled(type: AdType, enabled: Boolean) {
        if (MediationRegistry.debugMode) {
            Log.v("CAS", "Set enabled processing by user of type $type to $enabled")
        }
        ThreadScheduler.runOnWorker(ActionTask(ACTION_TYPE_ENABLED, type, enabled))
    }

    /**
     * Must run on the worker. An existing manager for the container's size is reused. Otherwise a
     * new one is created, stored under the lock and then loaded.
     */
    @WorkerThread
    fun loadBanner(container: BannerContainer) {
        val oldBanner = bannerAds[container.size]
        if (oldBanner != null) {
            oldBanner.loadIntoContainer(container)
            return
        }
        val newAd = BannerManager(AdType.Banner, settings, settings.Banner, container.size).apply {
            parent = WeakReference(this@AdsManager)
        }
        synchronized(bannerAds) { bannerAds[container.size] = newAd }
        newAd.loadIntoContainer(container)
    }

    /**
     * null clears the content. Content with an empty destination URL is rejected with an error,
     * and the previous value stays.
     */
    override fun setLastPageAd(content: LastPageAdContent?) {
        if (content != null && content.destinationURL.isEmpty()) {
            Log.e(
                "CAS",
                "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content."
            )
        } else {
            lastPageAd = content
        }
    }

    /**
     * null data means "reapply current settings"; see ACTION_SETTINGS_UPDATED.
     */
    private fun postSettingsUpdate(data: AdsSettingsData?) {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_SETTINGS_UPDATED, data))
    }

    override fun showInterstitial(activity: Activity, callback: AdCallback?) {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_INTERSTITIAL_SHOW, activity, callback))
    }

    fun requestSettingsUpdate(data: AdsSettingsData?) {
        postSettingsUpdate(data)
    }

    fun postBanner(container: BannerContainer) {
        ThreadScheduler.runOnWorker(ActionTask(ACTION_BANNER_ADD, container, null))
    }

    /**
     * Runs on the caller's thread. An exception from one listener is logged and the remaining
     * listeners are still called.
     */
    fun dispatchStatus(status: AdHandler) {
        eventListeners.forEach {
            try {
                it.onEvent(status)
            } catch (th: Throwable) {
                Log.e("CAS", "Catched SafeEvent", th)
            }
        }
    }

    /**
     * param0 and param1 are untyped, and each branch casts them. Hard casts throw on a mismatched
     * argument, while the show branches use safe casts and pass null instead. Runs on whichever
     * thread it was posted to: main for ACTION_INIT_COMPLETE, the worker otherwise.
     */
    private inner class ActionTask(
        val id: Int,
        val param0: Any? = null,
        val param1: Any? = null
    ) : Runnable {

        @SuppressLint("MissingPermission")
        override fun run() {
            when (id) {
                ACTION_STOP_PROCESS -> {
                    CallbackRouter.stop()
                }

                ACTION_INTERSTITIAL_LOAD -> {
                    interstitialAd.apply {
                        // The load state is reset before requesting, so an explicit load call
                        // always issues a new request.
                        resetLoadState()
                        requestAd()
                    }
                }

                ACTION_REWARDED_LOAD -> {
                    rewardedAd.apply {
                        resetLoadState()
                        requestAd()
                    }
                }

                ACTION_INTERSTITIAL_SHOW -> {
                    interstitialAd.show(
                        param0 as? Activity,
                        param1 as? AdCallback,
                        true
                    )
                }

                ACTION_REWARDED_SHOW -> {
                    rewardedAd.show(
                        param0 as? Activity,
                        param1 as? AdCallback,
                        false
                    )
                }

                ACTION_BANNER_ADD -> {
                    loadBanner(param0 as BannerContainer)
                }

                ACTION_TYPE_ENABLED -> {
                    val type = param0 as AdType
                    val enabled = param1 as Boolean
                    val typeMask = type.mask
                    if (enabled) {
                        // Enabling sets the type's bits, then asks the matching units to retry.
                        // Masks other than 1, 2 or 4 only change enabledMask.
                        enabledMask = enabledMask or typeMask
                        when (typeMask) {
                            1 -> {
                                bannerAds.forEach { it.value.retryIfReady() }
                            }

                            2 -> {
                                interstitialAd.retryIfReady()
                            }

                            4 -> {
                                rewardedAd.retryIfReady()
                            }
                        }
                    } else {
                        // Clears the bits even if they were unset. With mask 7 and type 2, (7 or
                        // 2) xor 2 = 5.
                        enabledMask = (enabledMask or typeMask) xor typeMask
                    }
                }

                ACTION_BANNER_RESIZE -> {
                    bannerAds[param0 as BannerSizeProvider]
                        ?.loadSize(param1 as BannerSizeProvider)
                }

                ACTION_SETTINGS_UPDATED -> {
                    reloadTask?.cancel()
                    reloadTask = null
                    (param0 as? AdsSettingsData)?.let { data ->
                        if (MediationRegistry.debugMode) {
                            Log.d("CAS", "Update Remote settings success")
                        }
                        // Only non-null data replaces settings. In both cases applySettings
                        // rebuilds the units.
                        settings = data
                    } ?: run {
                        if (MediationRegistry.debugMode) {
                            Log.d("CAS", "Update Remote settings failed")
                        }
                    }
                    applySettings()
                }

                ACTION_INIT_COMPLETE -> {
                    (param0 as OnInitializationListener).onInitialized(true, null)
                }

                ACTION_ADD_CALLBACK -> {
                    CallbackRouter.attach(this@AdsManager, param0 as AdCallback)
                }

                ACTION_START_PROCESS -> {
                    CallbackRouter.start(this@AdsManager)
                }
            }
        }
    }
}
