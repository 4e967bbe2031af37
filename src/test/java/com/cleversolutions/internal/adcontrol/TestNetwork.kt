package com.cleversolutions.internal.adcontrol

import android.app.Activity
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdLoadCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.ContextProvider
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.ManagerBuilder
import android.view.View
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidDetails
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAgent
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * A network of the tests: its agents fail with No Fill when the settings of their slot say
 * "nofill", and fill otherwise; with a bid price it bids instead.
 */
internal class TestNetwork(net: String, private val bidPrice: Double? = null) : MediationAdapter(net) {
    /**
     * Both give "1.0", so the adapter's version always equals the required one.
     */
    override fun getVersionAndVerify() = "1.0"
    override val requiredVersion = "1.0"

    /**
     * The settings changes pushed to the adapter, in order, such as "debug true".
     */
    val changes = java.util.Collections.synchronizedList(ArrayList<String>())

    /**
     * Initializes at once, successfully, with an empty message.
     */
    override fun initMain() = onInitialized(true, "")

    override fun onDebugModeChanged(enable: Boolean) {
        changes.add("debug $enable")
    }

    override fun onMuteAdSoundsChanged(mute: Boolean) {
        changes.add("mute $mute")
    }

    override fun initInterstitial(info: AdRequestData): MediationAgent = TestAgent(info.isFill())
    override fun initRewarded(info: AdRequestData): MediationAgent = TestAgent(info.isFill())
    override fun initBanner(info: AdRequestData, size: BannerSizeProvider): BannerAdapter =
        TestBanner(info.isFill())

    val units: MutableList<TestBidUnit> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * Without a bid price the network does not bid; each unit made is kept so tests can read its
     * notices.
     */
    override fun initBidding(priority: Int, info: AdRequestData, preferredSize: BannerSizeProvider?): BidUnit? =
        bidPrice?.let { TestBidUnit(priority, info, it).also { unit -> units.add(unit) } }

    /**
     * Request data that is not a NetworkConfig throws here; only settings exactly "nofill" fail,
     * all others fill.
     */
    private fun AdRequestData.isFill() = (this as NetworkConfig).settings != "nofill"
}

/**
 * Bids its price at once; keeps the prices of its win and loss notices.
 */
internal class TestBidUnit(type: Int, data: AdRequestData, private val bid: Double) : BidUnit(type, data, false) {
    val wins: MutableList<Double> = java.util.Collections.synchronizedList(ArrayList())
    val losses: MutableList<Double> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * The bid is set before readiness is told, so whatever the ready call starts already sees the
     * price.
     */
    override fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String) {
        notifyBid(BidDetails(bid))
        onBidReady()
    }

    override fun createAgent(): MediationAgent = TestAgent(true)

    override fun loadBid(price: Double, callback: BidCallback) {
        wins.add(price)
        super.loadBid(price, callback)
    }

    override fun expire(reason: Int, price: Double) {
        // An expiry counts as a loss only for a unit that had a bid.
        if (hasBid) losses.add(price)
        super.expire(reason, price)
    }
}

internal class TestAgent(private val fill: Boolean) : MediationAgent() {
    var shown = 0

    override fun requestAd() {
        // Recorded before the answer, so requests that give No Fill are listed too, in request
        // order.
        requests.add(infoString)
        if (fill) notifyAdLoaded() else onAdFailedToLoad("No Fill")
    }

    /**
     * Shown, rewarded and closed are sent in that order, before this call returns.
     */
    override fun showAd() {
        shown++
        notifyAdShown()
        notifyAdRewarded()
        notifyAdClosed()
    }
}

internal class TestBanner(private val fill: Boolean) : BannerAdapter() {
    private var view: View? = null

    /**
     * The view exists only after a filled load; before that, or after No Fill, getView gives null.
     */
    override fun requestAd() {
        if (fill) {
            view = View(context)
            notifyAdLoaded()
        } else onAdFailedToLoad("No Fill")
    }

    override fun getView(): View? = view
}

/**
 * Network names of the agents' load requests, in order.
 */
internal val requests = java.util.Collections.synchronizedList(ArrayList<String>())

/**
 * Puts the networks in the registry in place of the adapters it would load by name.
 */
internal fun installNetworks(vararg networks: MediationAdapter) {
    // Reflection: renaming the registry's "networks" field breaks this at run time with
    // NoSuchFieldException.
    val field = MediationRegistry::class.java.getDeclaredField("networks")
    field.isAccessible = true
    // A new map each call drops earlier installs; of two networks with one name, the last is kept.
    field.set(MediationRegistry, ConcurrentHashMap(networks.associateBy { it.net }))
}

/**
 * Drops the adapters created, so the registry loads them by name again.
 */
internal fun resetNetworks() {
    val field = MediationRegistry::class.java.getDeclaredField("networks")
    field.isAccessible = true
    field.set(MediationRegistry, null)
}

/**
 * Idles the main looper, moving the clock on 10 ms at a time for the delayed tasks, until the
 * condition holds, for at most 30 seconds of real time, which a loaded machine may need.
 */
internal fun waitFor(condition: () -> Boolean) {
    // The deadline is on the real clock because idleFor moves only the looper's clock.
    val end = System.currentTimeMillis() + 30000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out")
        // Runs the main-looper tasks that fall due in the next 10 ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The core times retries and cooldowns by the real clock: keep the two clocks together.
        Thread.sleep(10)
    }
}

/**
 * Starts a manager with the settings, in place of the server's, and waits for them to apply. The
 * activity, if any, is the one the app's context provider gives; [events] listens before the
 * settings apply.
 */
internal fun startManager(id: String, data: AdsSettingsData, loads: AdLoadCallback? = null, activity: Activity? = null,
                          events: AdEventListener? = null): AdsManager {
    // The custom parameter keeps the server's settings out, so only the settings passed here
    // apply.
    val manager = ManagerBuilder(id)
        .setCustomParameter("disableServerUpdate", "1")
        .build(contextProvider(activity)) as AdsManager
    // The listeners are added before the settings apply, so events during the apply reach them.
    loads?.let { manager.loadCallbacks.add(it) }
    events?.let { manager.eventListeners.add(it) }
    // The worker applies the cached settings at the start, then these, in the order posted.
    manager.requestSettingsUpdate(data)
    val applied = java.util.concurrent.atomic.AtomicBoolean()
    // The worker runs tasks in posting order, so this marker runs only after the settings applied.
    ThreadScheduler.postWorker { applied.set(true) }
    waitFor { applied.get() }
    return manager
}

internal class LoadEvents : AdLoadCallback {
    val events = java.util.Collections.synchronizedList(ArrayList<String>())
    override fun onAdLoaded(type: AdType) {
        events.add("loaded $type")
    }

    override fun onAdFailedToLoad(type: AdType, error: String?) {
        events.add("failed $type: $error")
    }
}

internal class ShowEvents : AdCallback {
    val events = java.util.Collections.synchronizedList(ArrayList<String>())
    val cpms = java.util.Collections.synchronizedList(ArrayList<Double>())
    override fun onShown(ad: AdStatusHandler) {
        // The cpm is read as the shown callback fires.
        cpms.add(ad.cpm)
        events.add("shown")
    }

    override fun onShowFailed(message: String) {
        events.add("failed: $message")
    }

    override fun onClicked() {
        events.add("clicked")
    }

    override fun onComplete() {
        events.add("complete")
    }

    override fun onClosed() {
        events.add("closed")
    }
}

/**
 * Turns the device's network connection off or on, as the system's callback would tell it.
 */
internal fun setNetwork(connected: Boolean) {
    // Reflection into the scheduler's private "networkState" field; a rename breaks this at run
    // time.
    val field = ThreadScheduler::class.java.getDeclaredField("networkState")
    field.isAccessible = true
    val state = field.get(ThreadScheduler) as com.cleversolutions.internal.NetworkState
    // The same network id is used each call, so a later lost call refers to the same network as an
    // earlier available one.
    val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
    if (connected) state.onAvailable(network) else state.onLost(network)
}

internal fun contextProvider(activity: Activity? = null): ContextProvider = object : ContextProvider {
    // Without an activity the context is the application's; both values are fixed when the
    // provider is made.
    override val contextOrNull: Context = activity ?: RuntimeEnvironment.getApplication()
    override val activityOrNull: Activity? = activity
}
