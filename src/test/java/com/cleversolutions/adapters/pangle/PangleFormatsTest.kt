package com.cleversolutions.adapters.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections

/**
 * Pangle's formats through the manager: the registry loads PangleAdapter by name, and the agents
 * load from the stand-in SDK.
 */
@RunWith(RobolectricTestRunner::class)
class PangleFormatsTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Network state lives in MediationRegistry, so it is reset before each test. The last test
        // reads Pangle's start error back from that registry.
        resetNetworks()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * By default Pangle gets the DEMO settings and an empty label. The tests that need their own
     * unit ids pass JSON settings with an AppID instead.
     */
    private fun pangle(label: String = "", settings: String = "DEMO") = NetworkConfig("Pangle", label, settings, 0)

    @Test
    fun expressBannerRendersAndShowsInAContainer() {
        val manager = startManager("pangleBanner", AdsSettingsData(providers = arrayOf(pangle()), Banner = intArrayOf(0)), activity = activity)
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        // The banner counts as rendered once the container holds a child view. At that point the
        // only show event is "shown".
        waitFor { container.childCount > 0 }
        assertFalse(container.isLastPageShown)
        assertEquals(listOf("shown"), shows.events)
    }

    @Test
    fun interstitialLoadsAndShowsWithCallbacks() {
        val loads = LoadEvents()
        val manager = startManager("pangleInter", AdsSettingsData(providers = arrayOf(pangle()), Interstitial = intArrayOf(0)), loads, activity)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Interstitial", loads.events.first())

        val shows = ShowEvents()
        // The click is requested before the show so that it lands inside that show. "clicked" then
        // comes between "shown" and "complete".
        TTAdSdk.clickNextAd()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "clicked", "complete", "closed"), shows.events)
    }

    @Test
    fun rewardedRewardsOnVideoComplete() {
        val loads = LoadEvents()
        val manager = startManager("pangleReward", AdsSettingsData(providers = arrayOf(pangle()), Rewarded = intArrayOf(0)), loads, activity)
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Rewarded", loads.events.first())

        val shows = ShowEvents()
        manager.showRewarded(activity, shows)
        waitFor { "closed" in shows.events }
        // No click is requested here, so the rewarded sequence has no "clicked".
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    /**
     * Waits until the given wall-clock time, then asks each manager in turn for an interstitial.
     * It waits for one more load event from each before moving on, so every request has its answer
     * before the next starts.
     */
    private fun loadAt(managers: List<Pair<AdsManager, LoadEvents>>, time: Long) {
        waitFor { System.currentTimeMillis() >= time }
        for ((manager, loads) in managers) {
            val count = loads.events.size
            manager.loadInterstitial()
            waitFor { loads.events.size > count }
        }
    }

    @Test
    fun busyErrorRetriesAfterFiveSecondsOtherErrorsAfterTheDefaultDelay() {
        // A waterfall skips a network repeated in a row, so each unit has its own manager.
        val requested = Collections.synchronizedList(ArrayList<String>())
        // Each manager's first failure time. Only the first entry serves as the reference, since
        // the managers start one after the other.
        val failedAt = ArrayList<Long>()
        val managers = listOf("busy", "nofill").map { unit ->
            val loads = LoadEvents()
            val manager = startManager("pangle_$unit", AdsSettingsData(
                providers = arrayOf(pangle(unit, """{"AppID":"app","InterstitialId":"$unit"}""")), Interstitial = intArrayOf(0)
            ), loads, activity)
            waitFor { loads.events.isNotEmpty() }
            failedAt.add(System.currentTimeMillis())
            // The listener is added after the first failure, so requested records only the later
            // attempts.
            manager.eventListeners.add { (it as? MediationAgent)?.let { agent -> requested.add(agent.infoId) } }
            manager to loads
        }

        // Neither agent loads again within 5 s of its error; then only the one with error -16 does.
        loadAt(managers, failedAt[0] + 4500)
        assertEquals(emptyList<String>(), requested)
        // 4500 and 5500 ms after the first failure fall half a second either side of the 5 s
        // delay.
        loadAt(managers, failedAt[0] + 5500)
        // The infoId joins the network name and the label: "Pangle" and "busy".
        assertEquals(setOf("Pangle_busy"), requested.toSet())
    }

    @Test
    fun withoutAnAppIdTheSdkFailsToStartAndNothingLoads() {
        val loads = LoadEvents()
        startManager("pangleNoApp", AdsSettingsData(
            providers = arrayOf(pangle(settings = """{"InterstitialId":"unit"}""")), Interstitial = intArrayOf(0)
        ), loads, activity)
        waitFor { loads.events.isNotEmpty() }
        assertTrue(loads.events.first().startsWith("failed Interstitial"))
        // The start error stays on the registry's network entry, with its code appended after
        // "Code:".
        assertEquals("App id is empty Code: 4000", MediationRegistry.getNetwork("Pangle")?.errorMessage)
    }
}
