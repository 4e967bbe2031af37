package com.cleversolutions.adapters.mintegral

import android.app.Activity
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.MBBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Mintegral's ads through the manager: the registry loads MintegralAdapter by name, its bidding
 * units bid with the stand-in SDK and their agents load from the bid's token.
 */
@RunWith(RobolectricTestRunner::class)
class MintegralTest {

    @Before
    fun setUp() {
        // resetNetworks makes the registry load MintegralAdapter by name again for this test.
        resetNetworks()
        // NOTICES outlives a single test. Clearing it keeps one test's notices from satisfying
        // another's assertions.
        BidResponsed.NOTICES.clear()
    }

    /**
     * banner defaults to false, which gives an empty Banner waterfall, so only interstitial and
     * rewarded load unless asked.
     */
    private fun settings(ids: String, banner: Boolean = false) = AdsSettingsData(
        providers = arrayOf(NetworkConfig("Mintegral", "", ids, 0)),
        Interstitial = intArrayOf(0),
        Rewarded = intArrayOf(0),
        Banner = if (banner) intArrayOf(0) else IntArray(0)
    )

    @Test
    fun aWinningBidLoadsEachFormatFromItsTokenAndShows() {
        val loads = LoadEvents()
        val manager = startManager("mintegralWin", settings("DEMO", banner = true), loads)
        waitFor { loads.events.containsAll(listOf("loaded Interstitial", "loaded Rewarded")) }
        assertTrue(MediationRegistry.getNetwork("Mintegral")!!.isInitialized)
        // Both bids send their win notices by the time their ads have loaded, before any show.
        assertTrue(BidResponsed.NOTICES.containsAll(listOf("win bid_102", "win bid_104")))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val interstitial = ShowEvents()
        manager.showInterstitial(activity, interstitial)
        waitFor { "closed" in interstitial.events }
        assertEquals(listOf("shown", "complete", "closed"), interstitial.events)

        val rewarded = ShowEvents()
        manager.showRewarded(activity, rewarded)
        waitFor { "closed" in rewarded.events }
        assertEquals(listOf("shown", "complete", "closed"), rewarded.events)

        val banner = ShowEvents()
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        container.callback = banner
        activity.setContentView(container)
        container.load()
        waitFor { "shown" in banner.events }
        assertTrue(container.getChildAt(0) is MBBannerView)
        // The banner's win notice is only checked once the banner has shown.
        assertTrue("win bid_101" in BidResponsed.NOTICES)
    }

    @Test
    fun aPriceThatIsNoNumberOrAMissingTokenFailsWith406AndALossNotice() {
        // Log lines with "Code:406" are counted under the CAS tag while debugMode is on. The
        // finally block turns it off again so later tests are unaffected.
        AdsRuntime.settings.debugMode = true
        try {
            val loads = LoadEvents()
            startManager("mintegral406", settings("""{"appId":"a","appKey":"k",
                "interPlacementId":"noprice","interUnitId":7,"rewardPlacementId":"notoken","rewardUnitId":8}"""), loads)
            // Two events are expected, one per format.
            waitFor { loads.events.size >= 2 }
            // The two loss notices can arrive in either order, hence the sort. Each carries loss
            // code 102.
            assertEquals(listOf("loss bid_7 102", "loss bid_8 102"), BidResponsed.NOTICES.sorted())
            assertEquals(2, ShadowLog.getLogsForTag("CAS").count { "Code:406" in it.msg })
            assertTrue(loads.events.all { it.startsWith("failed") })
        } finally {
            AdsRuntime.settings.debugMode = false
        }
    }

    @Test
    fun anUnusedBidExpiresWithTheTimeoutLossCode() {
        val loads = LoadEvents()
        startManager("mintegralExpiry", settings("DEMO"), loads)
        waitFor { "loaded Interstitial" in loads.events }
        // Thirty minutes pass without a show, so the bid expires and sends a loss notice with code
        // 2.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        waitFor { "loss bid_102 2" in BidResponsed.NOTICES }
    }
}
