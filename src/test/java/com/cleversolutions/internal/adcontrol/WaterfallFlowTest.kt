package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.AdType
import com.cleversolutions.internal.AdsSettingsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Loads and shows through the manager, its controllers and waterfall, with the test networks.
 */
@RunWith(RobolectricTestRunner::class)
class WaterfallFlowTest {

    /**
     * Provider i goes at index i of the interstitial order, so the waterfall follows the
     * providers' order; one ecpm per provider.
     */
    private fun settings(vararg providers: NetworkConfig, ecpm: FloatArray) = AdsSettingsData(
        providers = arrayOf(*providers),
        Interstitial = IntArray(providers.size) { it },
        iEcpm = ecpm
    )

    @Test
    fun interstitialLoadsAndShowsFromTheWaterfall() {
        // Installed before the start, so the settings use this network rather than one loaded by
        // name.
        installNetworks(TestNetwork("AdMob"))
        val loads = LoadEvents()
        val manager = startManager("flow", settings(NetworkConfig("AdMob", "", "fill", 0), ecpm = floatArrayOf(1f)), loads)
        manager.loadInterstitial()
        waitFor { loads.events.isNotEmpty() }
        assertEquals("loaded Interstitial", loads.events.first())
        assertTrue(manager.isAdReady(AdType.Interstitial))

        val shows = ShowEvents()
        // The show needs an activity that setup() has taken through create, start and resume.
        manager.showInterstitial(Robolectric.buildActivity(android.app.Activity::class.java).setup().get(), shows)
        waitFor { "closed" in shows.events }
        // The agent's reward reaches the callback as "complete", between shown and closed.
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
        // The close starts the next load, with no failure told before it.
        assertTrue(loads.events.none { it.startsWith("failed") })
    }

    @Test
    fun aBidAboveTheWaterfallWinsAtThePriceBelowIt() {
        val bidder = TestNetwork("AppLovin", bidPrice = 2.0)
        installNetworks(TestNetwork("AdMob"), bidder)
        val loads = LoadEvents()
        // There is no load call here: the test expects applying the settings to start the
        // interstitial load.
        startManager("bidWins", settings(
            NetworkConfig("AdMob", "", "fill", 0), NetworkConfig("AppLovin", "", "fill", 0),
            ecpm = floatArrayOf(1f, 0f)
        ), loads)
        waitFor { loads.events.isNotEmpty() }
        val unit = bidder.units.last()
        // The bid of 2.0 beats the waterfall's 1.0 and is cleared at that 1.0.
        assertEquals(listOf(1.0), unit.wins)
        assertEquals("loaded Interstitial", loads.events.first())
    }

    @Test
    fun theWaterfallAboveTheBidWinsAndTheBidLoses() {
        val bidder = TestNetwork("AppLovin", bidPrice = 2.0)
        installNetworks(TestNetwork("AdMob"), bidder)
        val loads = LoadEvents()
        startManager("waterfallWins", settings(
            NetworkConfig("AdMob", "", "fill", 0), NetworkConfig("AppLovin", "", "fill", 0),
            ecpm = floatArrayOf(3f, 0f)
        ), loads)
        waitFor { loads.events.isNotEmpty() }
        val unit = bidder.units.last()
        // The waterfall's 3.0 beats the bid of 2.0, and the loss notice carries the 3.0.
        assertEquals(listOf(3.0), unit.losses)
        assertTrue(unit.wins.isEmpty())
    }

    @Test
    fun largeWaterfallsRequestTheHighestLevelFirst() {
        val names = (0 until 8).map { "Net$it" }
        installNetworks(*names.map { TestNetwork(it) }.toTypedArray())
        // Net0 fills at level 0 and Net1 at level 1; the other level 1 networks give no fill.
        val providers = names.mapIndexed { i, name ->
            NetworkConfig(name, "", if (i <= 1) "fill" else "nofill", if (i == 0) 0 else 1)
        }
        val loads = LoadEvents()
        // The request list is shared by all tests, so it is cleared before this manager starts.
        requests.clear()
        // All prices are equal, so only the levels set the order.
        val manager = startManager("levels", settings(*providers.toTypedArray(), ecpm = FloatArray(8) { 1f }), loads)
        waitFor { "loaded Interstitial" in loads.events }
        // The last pass goes on past Net1, still ready from the first, and ends idle.
        waitFor { manager.getController(AdType.Interstitial)!!.state == 0 }
        // Net1 to Net7, at level 1, are asked before Net0 at level 0, each once.
        assertEquals(names.drop(1) + "Net0", requests.toList())
    }
}
