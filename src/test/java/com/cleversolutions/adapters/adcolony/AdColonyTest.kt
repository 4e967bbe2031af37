package com.cleversolutions.adapters.adcolony

import android.app.Activity
import com.adcolony.sdk.AdColonyAdView
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.ManagerBuilder
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import com.cleversolutions.server.BidServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * AdColony through the manager: its agents in the waterfall, and its bid unit against the
 * stand-in bidder. The registry loads the AdColony adapter by name.
 */
@RunWith(RobolectricTestRunner::class)
class AdColonyTest {
    private val server = BidServer()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() = resetNetworks()

    @After
    fun tearDown() {
        server.close()
        // debugMode is global, so it is reset after every test.
        MediationRegistry.debugMode = false
    }

    /**
     * AdColony is the only network, at index 0, and only the list for [type] refers to it.
     */
    private fun waterfall(type: AdType, settings: String = "DEMO") = AdsSettingsData(
        providers = arrayOf(NetworkConfig("AdColony", "", settings, 0)),
        Interstitial = if (type == AdType.Interstitial) intArrayOf(0) else IntArray(0),
        Rewarded = if (type == AdType.Rewarded) intArrayOf(0) else IntArray(0),
        Banner = if (type == AdType.Banner) intArrayOf(0) else IntArray(0)
    )

    /**
     * startManager, with the bid requests sent to the stand-in bidder and [events] listening
     * before the settings apply.
     */
    private fun start(id: String, data: AdsSettingsData, loads: LoadEvents, events: AdEventListener? = null): AdsManager {
        val manager = ManagerBuilder(id)
            .setCustomParameter("disableServerUpdate", "1")
            .setCustomParameter("bidHost", server.url())
            .build(contextProvider()) as AdsManager
        // Listeners are added before the settings apply, so the first load result is not missed.
        manager.loadCallbacks.add(loads)
        events?.let { manager.eventListeners.add(it) }
        // Waits for the starting settings first, so that [data] is applied after them and not
        // replaced by them.
        waitFor { manager.settings.actual }
        // Applying settings replaces the controller, so an identity change shows that [data] is in
        // effect.
        val before = manager.getController(AdType.Interstitial)
        manager.requestSettingsUpdate(data)
        waitFor { manager.getController(AdType.Interstitial) !== before }
        return manager
    }

    /**
     * Interstitials from the bid unit of zone "vzbid" alone, as the settings server would send
     * them with the device's IP.
     */
    private fun startBidding(id: String, loads: LoadEvents): AdsManager {
        // The bidding tests read the bid's log lines.
        MediationRegistry.debugMode = true
        return start(id, AdsSettingsData(
            providers = arrayOf(NetworkConfig("AdColony", "", """{"app_id":"app1","inter_rtb":"vzbid","ssp_id":"5"}""", 0)),
            Interstitial = intArrayOf(0),
            iEcpm = floatArrayOf(0f),
            ip = "10.0.0.2"
        ), loads)
    }

    /**
     * Only lines under the "CAS" tag are checked, for any line that contains [text].
     */
    private fun logged(text: String) = ShadowLog.getLogsForTag("CAS").any { text in it.msg }

    @Test
    fun bannerLoadsIntoTheContainer() {
        val manager = startManager("acBanner", waterfall(AdType.Banner))
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        waitFor { container.childCount > 0 && "shown" in shows.events }
        // The first child is the AdColony banner view itself.
        assertTrue(container.getChildAt(0) is AdColonyAdView)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val loads = LoadEvents()
        val manager = startManager("acInter", waterfall(AdType.Interstitial), loads)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Interstitial", loads.events.first())
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun rewardedShowsAndRewards() {
        val loads = LoadEvents()
        val manager = startManager("acReward", waterfall(AdType.Rewarded), loads)
        waitFor { "loaded Rewarded" in loads.events }
        val shows = ShowEvents()
        manager.showRewarded(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun aRewardedZoneWithoutRewardFailsForTenMinutes() {
        var failure: Pair<String, Long>? = null
        start("acNoReward", waterfall(AdType.Rewarded, """{"app_id":"app1","reward_zone":"vznoreward"}"""), LoadEvents(), AdEventListener {
            val agent = it as? MediationAgent ?: return@AdEventListener
            val error = agent.lastError!!
            // elapsedTime is negative here. Subtracting it from 500 rounds the wait to whole
            // seconds: -599 800 ms gives 600, which is ten minutes. Only the first non-empty error
            // is kept.
            if (failure == null && error.isNotEmpty()) failure = error to (500 - agent.elapsedTime) / 1000
        })
        waitFor { failure != null }
        assertEquals("Zone used for rewarded video have no reward option" to 600L, failure)
    }

    @Test
    fun aBidOverHttpWinsSendsItsWinNoticeAndLoadsWithItsAdMarkup() {
        server.setPrice(2.0)
        val loads = LoadEvents()
        val manager = startBidding("acBid", loads)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Interstitial", loads.events.first())
        // The ad markup from the bid reached the load; this line is logged with debugMode on.
        assertTrue(logged("Load ad with adm : adm-"))
        // The win notice, at 80% of the bid with no waterfall price below it, came before the load.
        assertTrue(server.notices().single(), server.notices().single().matches(Regex("/win\\?id=bid-.*&price=1.6000")))

        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun aNoBidFailsWith204AndTheReasonOfNbr() {
        server.setNoBidReason(6)
        val loads = LoadEvents()
        startBidding("acNoBid", loads)
        waitFor { logged("Bid failed: Unsupported Device Code:204") }
        waitFor { loads.events.isNotEmpty() }
        assertEquals("failed Interstitial: No Fill", loads.events.first())
    }
}
