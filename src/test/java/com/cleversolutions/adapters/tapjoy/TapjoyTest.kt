package com.cleversolutions.adapters.tapjoy

import android.app.Activity
import com.cleversolutions.ads.AdType
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.ManagerBuilder
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Tapjoy interstitials through the manager, with the adapter the registry loads by name and the
 * stand-in SDK, whose zone names decide its answers.
 */
@RunWith(RobolectricTestRunner::class)
class TapjoyTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var manager: AdsManager

    /**
     * Starts a manager over an activity, as Tapjoy requests need one, with Tapjoy alone in its
     * interstitial waterfall, and waits for the first load result.
     */
    private fun load(id: String, settings: String): List<String> {
        resetNetworks()
        MediationRegistry.debugMode = true
        val loads = LoadEvents()
        // The settings are then expected from requestSettingsUpdate below, not from a server.
        manager = ManagerBuilder(id).setCustomParameter("disableServerUpdate", "1")
            .build(contextProvider(activity)) as AdsManager
        manager.loadCallbacks.add(loads)
        // Waits for the manager's own settings first, so they cannot replace the update sent next.
        waitFor { manager.settings.actual }
        // The update replaces the interstitial controller. Comparing against the old one keeps
        // results from the old controller from ending the wait.
        val before = manager.getController(AdType.Interstitial)
        manager.requestSettingsUpdate(AdsSettingsData(
            providers = arrayOf(NetworkConfig("Tapjoy", "", settings, 0)),
            Interstitial = intArrayOf(0),
            iEcpm = floatArrayOf(1f)
        ))
        waitFor { manager.getController(AdType.Interstitial) !== before && loads.events.isNotEmpty() }
        return loads.events
    }

    /**
     * The zone name picks the answer: "nofill", "fail" and "videoerror" are used below.
     */
    private fun zone(zone: String) = """{"SdkKey":"key","InterZone":"$zone"}"""

    private fun logged(text: String) = ShadowLog.getLogsForTag("CAS").any { text in it.msg }

    private fun show(): List<String> {
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        // A show ends in "closed" or in a failure. Waiting for "closed" alone would never end in
        // the video-error case.
        waitFor { "closed" in shows.events || shows.events.any { it.startsWith("failed") } }
        return shows.events
    }

    @Test
    fun interstitialLoadsAndShowsThenCloses() {
        assertEquals(listOf("loaded Interstitial"), load("tapjoyShow", "DEMO"))
        assertEquals(listOf("shown", "complete", "closed"), show())
    }

    @Test
    fun aRequestWithNoContentFailsAsNoFill() {
        assertEquals(listOf("failed Interstitial: No Fill"), load("tapjoyNoFill", zone("nofill")))
        // The log line is waited for, not asserted at once, so it may come after the load event.
        waitFor { logged("Failed to load: No fill") }
    }

    @Test
    fun aRequestFailureCarriesItsMessage() {
        load("tapjoyFail", zone("fail"))
        waitFor { logged("Failed to load: Request failed for zone fail") }
    }

    @Test
    fun aVideoErrorFailsTheShow() {
        assertEquals(listOf("loaded Interstitial"), load("tapjoyVideo", zone("videoerror")))
        // A video error reaches the app as "No Fill". The adapter's own message appears only in
        // the log.
        assertEquals(listOf("failed: No Fill"), show())
        assertEquals(true, logged("Show failed: Video error in zone videoerror"))
    }

    @Test
    fun withoutAnSdkKeyTheConnectFailsAndNothingLoads() {
        assertEquals(listOf("failed Interstitial: No Fill"), load("tapjoyNoKey", """{"InterZone":"zone"}"""))
        // The tab between "Initialization" and "[Tapjoy]" is part of the logged text.
        assertEquals(true, logged("Initialization\t[Tapjoy] failed: Connect failed"))
    }
}
