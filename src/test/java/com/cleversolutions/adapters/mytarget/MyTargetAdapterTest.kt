package com.cleversolutions.adapters.mytarget

import android.app.Activity
import com.cleversolutions.adapters.MyTargetAdapter
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.ManagerBuilder
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.TestNetwork
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.installNetworks
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import com.cleversolutions.server.BidServer
import com.my.target.Request
import com.my.target.ads.MyTargetView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * myTarget through the manager: its agents in the waterfall (test ad mode ids), and its bid unit
 * against the stand-in bidder.
 */
@RunWith(RobolectricTestRunner::class)
class MyTargetAdapterTest {
    /**
     * A new server is created per test instance and closed in tearDown.
     */
    private val server = BidServer()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() = resetNetworks()

    @After
    fun tearDown() = server.close()

    /**
     * The type letter ("i", "r" or "b") picks which format gets waterfall [0]; the other two stay
     * empty.
     */
    private fun demo(type: String) = AdsSettingsData(
        providers = arrayOf(NetworkConfig("myTarget", "", "DEMO", 0)),
        Interstitial = if (type == "i") intArrayOf(0) else IntArray(0),
        Rewarded = if (type == "r") intArrayOf(0) else IntArray(0),
        Banner = if (type == "b") intArrayOf(0) else IntArray(0)
    )

    /**
     * An interstitial bid unit of slot 7, with the waterfall of the other providers, as the settings
     * server would send it with the device's IP.
     */
    private fun bidding(vararg waterfall: NetworkConfig) = AdsSettingsData(
        providers = arrayOf(NetworkConfig("myTarget", "", """{"inter_rtb":7,"ssp_id":3}""", 0), *waterfall),
        Interstitial = IntArray(waterfall.size + 1) { it },
        iEcpm = floatArrayOf(0f) + FloatArray(waterfall.size) { 3f },
        ip = "10.0.0.2"
    )

    /**
     * startManager, with the bid requests sent to the stand-in bidder.
     */
    private fun startBidding(id: String, data: AdsSettingsData, loads: LoadEvents): AdsManager {
        // bidHost sends the bid requests to server.url().
        val manager = ManagerBuilder(id)
            .setCustomParameter("disableServerUpdate", "1")
            .setCustomParameter("bidHost", server.url())
            .build(contextProvider()) as AdsManager
        manager.loadCallbacks.add(loads)
        waitFor { manager.settings.actual }
        val before = manager.getController(AdType.Interstitial)
        manager.requestSettingsUpdate(data)
        // This is the same identity wait as in startManager's flow. It ensures the bidding
        // settings have built their controller.
        waitFor { manager.getController(AdType.Interstitial) !== before }
        return manager
    }

    @Test
    fun bannerLoadsIntoTheContainerAndReportsItsClick() {
        val manager = startManager("mtBanner", demo("b"))
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        waitFor { container.childCount > 0 }
        (container.getChildAt(0) as MyTargetView).click()
        waitFor { "clicked" in shows.events }
        // No closed appears, because the banner is never hidden.
        assertEquals(listOf("shown", "clicked"), shows.events)
    }

    @Test
    fun interstitialLoadsAndShows() {
        val loads = LoadEvents()
        val manager = startManager("mtInter", demo("i"), loads)
        waitFor { loads.events.isNotEmpty() }
        // This checks that the first event is the load, not a failure that came before it.
        assertEquals("loaded Interstitial", loads.events.first())
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun rewardedShowsAndRewards() {
        val loads = LoadEvents()
        val manager = startManager("mtReward", demo("r"), loads)
        waitFor { "loaded Rewarded" in loads.events }
        val shows = ShowEvents()
        manager.showRewarded(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun anAdTheProcessorRejectsReachesTheAgentAsNoAd() {
        // A video that must be cached but cannot be read.
        Request.serve("9", """{"fullscreen":{"banners":[{"type":"video","videoRequired":true,"video":{"url":"https://v.mp4"}}]}}""")
        val loads = LoadEvents()
        startManager("mtReject", AdsSettingsData(
            providers = arrayOf(NetworkConfig("myTarget", "", """{"inter_slot":9}""", 0)), Interstitial = intArrayOf(0)
        ), loads)
        waitFor { loads.events.isNotEmpty() }
        assertTrue(loads.events.first(), loads.events.first().startsWith("failed Interstitial"))
    }

    @Test
    fun aBidOverHttpWinsLoadsAndSendsItsWinNoticeAtShow() {
        server.setPrice(2.0)
        val loads = LoadEvents()
        val manager = startBidding("mtBid", bidding(), loads)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Interstitial", loads.events.first())
        // Loading alone sends no notice; the win notice waits for the show.
        assertTrue(server.notices().isEmpty())

        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        // The notice can arrive after closed, so the wait covers both.
        waitFor { "closed" in shows.events && server.notices().isNotEmpty() }
        assertTrue(server.notices().single(), server.notices().single().startsWith("/win?id=bid-"))
    }

    @Test
    fun noBidOrABidWithoutIdFailsTheBid() {
        val loads = LoadEvents()
        startBidding("mtNoBid", bidding(), loads)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("failed Interstitial: No Fill", loads.events.first())

        server.setPrice(2.0)
        // The bid is priced at 2.0 but has no id. It fails as No Fill too, and neither case sends
        // a notice.
        server.setBidIds(false)
        val withoutId = LoadEvents()
        startBidding("mtNoId", bidding(), withoutId)
        waitFor { withoutId.events.isNotEmpty() }
        assertEquals("failed Interstitial: No Fill", withoutId.events.first())
        assertTrue(server.notices().isEmpty())
    }

    @Test
    fun theBidLosesToAHigherWaterfall() {
        // AdMob is a TestNetwork; its "fill" settings give it an ad at the waterfall ecpm of 3.
        installNetworks(MyTargetAdapter(), TestNetwork("AdMob"))
        server.setPrice(2.0)
        val loads = LoadEvents()
        startBidding("mtLoss", bidding(NetworkConfig("AdMob", "", "fill", 0)), loads)
        waitFor { server.notices().isNotEmpty() }
        // The bid at 2.0 loses to the waterfall's 3. The loss notice carries the winning price as
        // 3.0000 and reason 103.
        assertTrue(server.notices().single(), server.notices().single().matches(Regex("/loss\\?id=bid-.*&price=3.0000&reason=103")))
    }
}
