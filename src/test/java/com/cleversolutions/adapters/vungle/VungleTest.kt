package com.cleversolutions.adapters.vungle

import android.app.Activity
import android.view.ViewGroup
import com.cleversolutions.ads.BannerSizeProvider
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
import com.vungle.warren.Vungle
import com.vungle.warren.VungleBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Vungle's formats through the manager, with the adapter the registry loads by name and the
 * stand-in SDK, whose placement names decide its answers.
 */
@RunWith(RobolectricTestRunner::class)
class VungleTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * One LoadEvents serves every manager in a test, so a second interstitial() call already finds
     * the first call's events.
     */
    private val loads = LoadEvents()

    private fun vungle(settings: String) = arrayOf<NetworkConfig?>(NetworkConfig("Vungle", "", settings, 0))

    private fun start(id: String, data: AdsSettingsData): AdsManager {
        resetNetworks()
        MediationRegistry.debugMode = true
        return startManager(id, data, loads)
    }

    private fun interstitial(id: String, settings: String): AdsManager {
        // The first positional argument is providers.
        val manager = start(id, AdsSettingsData(vungle(settings), Interstitial = intArrayOf(0), iEcpm = floatArrayOf(1f)))
        waitFor { loads.events.isNotEmpty() }
        return manager
    }

    private fun show(manager: AdsManager, rewarded: Boolean = false): List<String> {
        val shows = ShowEvents()
        if (rewarded) manager.showRewarded(activity, shows) else manager.showInterstitial(activity, shows)
        // A show ends in "closed" or in a failure, and both end the wait.
        waitFor { "closed" in shows.events || shows.events.any { it.startsWith("failed") } }
        return shows.events
    }

    private fun logged(text: String) = ShadowLog.getLogsForTag("CAS").any { text in it.msg }

    private fun placement(key: String, id: String) = """{"AppID":"app","$key":"$id"}"""

    private fun bannerIn(id: String, size: BannerSizeProvider): ViewGroup {
        val manager = start(id, AdsSettingsData(vungle("DEMO"), Banner = intArrayOf(0), bEcpm = floatArrayOf(1f)))
        val container = BannerContainer(activity, size, manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        waitFor { "shown" in shows.events }
        // The container's first child is a wrapper view that holds the ad's view.
        return container.getChildAt(0) as ViewGroup
    }

    @Test
    fun interstitialLoadsAndShowsWithItsClick() {
        val manager = interstitial("vungleInter", "DEMO")
        assertEquals(listOf("loaded Interstitial"), loads.events)
        // The click is requested for the placement the DEMO settings use, before the show.
        Vungle.click("DemoInterstitial")
        assertEquals(listOf("shown", "clicked", "complete", "closed"), show(manager))
    }

    @Test
    fun rewardedLoadsAndShowsWithItsReward() {
        val manager = start("vungleReward", AdsSettingsData(vungle("DEMO"), Rewarded = intArrayOf(0), rEcpm = floatArrayOf(1f)))
        waitFor { loads.events.isNotEmpty() }
        assertEquals(listOf("loaded Rewarded"), loads.events)
        assertEquals(listOf("shown", "complete", "closed"), show(manager, rewarded = true))
    }

    @Test
    fun bannerLoadsAndShowsItsViewInAContainer() {
        val adView = bannerIn("vungleBanner", BannerSizeProvider.BANNER)
        assertTrue(adView.getChildAt(0) is VungleBanner)
    }

    @Test
    fun mediumRectangleShowsTheNativeAdViewInAContainer() {
        val adView = bannerIn("vungleMrec", BannerSizeProvider.MEDIUM_RECTANGLE)
        // A medium rectangle holds exactly one view, and it is not a VungleBanner.
        assertEquals(1, adView.childCount)
        assertTrue(adView.getChildAt(0) !is VungleBanner)
    }

    @Test
    fun loadErrorsNoFillAndUnknownPlacementFailTheLoad() {
        interstitial("vungleNoFill", placement("InterPlacement", "nofill"))
        assertEquals(listOf("failed Interstitial: No Fill"), loads.events)
        interstitial("vungleInvalid", placement("InterPlacement", "invalid"))
        // Because loads is shared, the earlier wait ended at once. The two failures are therefore
        // checked through their log lines.
        waitFor { logged("Failed to load: No Fill") && logged("Failed to load: Placement not found") }
    }

    @Test
    fun aPlayErrorFailsTheShow() {
        val manager = interstitial("vunglePlayError", placement("InterPlacement", "playerror"))
        assertEquals(listOf("loaded Interstitial"), loads.events)
        // A play error reaches the app as "No Fill". Its own message appears only in the log.
        assertEquals(listOf("failed: No Fill"), show(manager))
        assertTrue(logged("Show failed: Ad could not be played: playerror"))
    }
}
