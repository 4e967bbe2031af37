package com.cleversolutions.adapters.inmobi

import android.app.Activity
import android.widget.FrameLayout
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.ManagerBuilder
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.waitFor
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.adcontrol.AgentListener
import com.cleversolutions.internal.adcontrol.Logger
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * InMobi's formats through the manager: the registry loads InMobiAdapter by name, and its agents
 * load and show the stand-in SDK's ads.
 */
@RunWith(RobolectricTestRunner::class)
class InMobiAdapterTest {
    /**
     * The manager is built from this activity, because InMobi's ads need one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Every manager started in a test reports to this one list.
     */
    private val loads = LoadEvents()
    /** The interstitial bid units the manager reports. */
    private val units = java.util.Collections.synchronizedList(ArrayList<BidUnit>())

    /**
     * Starts a manager as AdsRuntime.createBuilder() does, from the activity (InMobi's ads need
     * one), with InMobi alone in the settings of each ad type.
     */
    private fun start(id: String, settings: String): AdsManager {
        // The reset comes before the build, so the new manager's registry loads InMobiAdapter by
        // name.
        resetNetworks()
        val manager = ManagerBuilder(id).setCustomParameter("disableServerUpdate", "1")
            .build(contextProvider(activity)) as AdsManager
        manager.loadCallbacks.add(loads)
        // Only BidUnit events with adType 2 are kept in units.
        manager.eventListeners.add { if (it is BidUnit && it.adType == 2) units.add(it) }
        // This waits for the first settings before taking the controller, so the replacement below
        // can be told apart.
        waitFor { manager.settings.actual }
        val before = manager.getController(AdType.Interstitial)
        // One array serves all three ad types, each pointing at provider 0, InMobi.
        val waterfall = intArrayOf(0)
        manager.requestSettingsUpdate(AdsSettingsData(
            providers = arrayOf(NetworkConfig("InMobi", "", settings, 0)),
            Banner = waterfall, Interstitial = waterfall, Rewarded = waterfall
        ))
        // The check is identity, not equality. It waits until the pushed settings have built a new
        // controller; otherwise a test could run against the old one.
        waitFor { manager.getController(AdType.Interstitial) !== before }
        return manager
    }

    private fun show(manager: AdsManager, type: AdType): List<String> {
        val shows = ShowEvents()
        if (type == AdType.Rewarded) manager.showRewarded(activity, shows)
        else manager.showInterstitial(activity, shows)
        // closed is the last event, so the returned list is complete.
        waitFor { "closed" in shows.events }
        return shows.events
    }

    @Test
    fun bannerLoadsIntoTheContainer() {
        val manager = start("inmobiBanner", """{"AccountID":"acc","BannerID":1000000000011}""")
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        container.load()
        waitFor { container.childCount > 0 }
        // The banner is wrapped: container, then a FrameLayout, then the InMobiBanner.
        assertTrue((container.getChildAt(0) as FrameLayout).getChildAt(0) is InMobiBanner)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val manager = start("inmobiInterstitial", """{"AccountID":"acc","InterstitialID":1000000000012}""")
        waitFor { "loaded Interstitial" in loads.events }
        assertEquals(listOf("shown", "complete", "closed"), show(manager, AdType.Interstitial))
    }

    @Test
    fun rewardedUnlocksItsReward() {
        val manager = start("inmobiRewarded", """{"AccountID":"acc","RewardedID":1000000000013}""")
        waitFor { "loaded Rewarded" in loads.events }
        assertEquals(listOf("shown", "complete", "closed"), show(manager, AdType.Rewarded))
    }

    @Test
    fun anUnknownPlacementGetsNoFill() {
        // Placement 12 has no ad, so the load ends in "No Fill" rather than an exception.
        start("inmobiNoFill", """{"AccountID":"acc","InterstitialID":12}""")
        waitFor { loads.events.any { it.startsWith("failed Interstitial") } }
        assertEquals("failed Interstitial: No Fill", loads.events.first { it.startsWith("failed Interstitial") })
    }

    @Test
    fun aFetchedBidWinsAndItsAdLoads() {
        // Test ad mode ids bid.
        val manager = start("inmobiBidding", "DEMO")
        waitFor { "loaded Interstitial" in loads.events }
        // The latest interstitial bid unit is the one that won this load.
        val unit = units.last()
        assertEquals("InMobi Exchange", unit.sourceNetwork)
        // The winning cpm is 1.02, within a tolerance of 0.001.
        assertEquals(1.02, unit.cpm, 0.001)
        assertTrue(manager.isAdReady(AdType.Interstitial))
    }

    /**
     * Passes the status with [code] to the error handler of a fresh agent whose ad exists, and
     * waits for the load result.
     */
    private fun handle(code: c_2.a_2): InMobiFullscreenAgent {
        val agent = InMobiFullscreenAgent(1000000000012L, null)
        var done = false
        agent.setup(AdType.Interstitial, object : Logger {
            override fun getContext() = activity
            override fun log(message: String) = Unit
            override fun logFlagged(message: String, verbose: Boolean) = Unit
            override fun reportAd(agent: MediationAgent) = Unit
        }, -1.0, NetworkConfig("InMobi", "", "DEMO", 0))
        // Both outcomes set done, so the wait below ends whether the handler loads or fails the
        // agent.
        agent.loadListener = object : AgentListener {
            override fun onLoaded(agent: MediationAgent) { done = true }
            override fun onFailed(agent: MediationAgent) { done = true }
        }
        // The ad must exist before handleError runs, as handle's doc requires.
        agent.createAd(activity)
        InMobiErrorHandler.handleError(agent, c_2(code))
        waitFor { done }
        return agent
    }

    @Test
    fun eachStatusCodeTakesItsPath() {
        // The same ad loaded again counts as loaded.
        assertTrue(handle(c_2.a_2.REPETITIVE_LOAD).isReady())
        // These retry after a fixed delay; other codes fail with the status message.
        for ((code, error, retryAfter) in listOf(
            Triple(c_2.a_2.EARLY_REFRESH_REQUEST, "The Ad Request cannot be done so frequently", 5000L),
            Triple(c_2.a_2.GDPR_COMPLIANCE_ENFORCED, "Is not GDPR compliant", 5000L),
            Triple(c_2.a_2.REQUEST_TIMED_OUT, "Poor internet connection", 10000L),
        )) {
            val agent = handle(code)
            assertEquals(error, agent.lastError)
            // After a retry, elapsedTime is negative by the delay. For example, a 5000 ms delay
            // reads about -5000, and the 1000 ms tolerance absorbs the time that passes before the
            // assertion.
            assertEquals(-retryAfter.toDouble(), agent.elapsedTime.toDouble(), 1000.0)
        }
        // Any other code, such as AD_ACTIVE, leaves lastError equal to a() of a c_2 built from
        // that same code.
        assertEquals(c_2(c_2.a_2.AD_ACTIVE).a(), handle(c_2.a_2.AD_ACTIVE).lastError)
    }
}
