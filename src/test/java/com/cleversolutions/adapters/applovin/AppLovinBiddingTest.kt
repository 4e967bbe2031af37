package com.cleversolutions.adapters.applovin

import android.app.Activity
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.TestNetwork
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The MAX bidding unit against a waterfall of a test network: its price, the auction, and its
 * load errors. The registry loads the AppLovin adapter by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppLovinBiddingTest {
    /** Bids the MAX unit reported to the app's event listener: source network, price, accuracy. */
    private val bids = java.util.Collections.synchronizedList(ArrayList<String>())
    /** The shown ad's price as the app's callback gets it, then "closed". */
    private val shows = java.util.Collections.synchronizedList(ArrayList<String>())
    private val callback = object : AdCallback {
        override fun onShown(ad: AdStatusHandler) {
            shows.add("shown ${ad.cpm}")
        }

        override fun onShowFailed(message: String) {
            shows.add("failed: $message")
        }

        override fun onClicked() = Unit
        override fun onComplete() = Unit
        override fun onClosed() {
            shows.add("closed")
        }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun debugOff() {
        MediationRegistry.debugMode = false
    }

    /**
     * Starts interstitials with a waterfall network at [waterfallEcpm] and MAX with [maxIds] at
     * the default [maxEcpm], then shows the winner.
     */
    private fun auction(id: String, maxIds: String, waterfallEcpm: Float, maxEcpm: Float) {
        // Starts from a fresh registry, then replaces "Waterfall" with a test network that fills.
        resetNetworks()
        MediationRegistry.createNetworks()
        MediationRegistry.networks!!["Waterfall"] = TestNetwork("Waterfall")
        val loads = LoadEvents()
        val manager = startManager(id, AdsSettingsData(
            providers = arrayOf(NetworkConfig("Waterfall", "", "fill", 0), NetworkConfig("AppLovin", "", maxIds, 0)),
            Interstitial = intArrayOf(0, 1),
            iEcpm = floatArrayOf(waterfallEcpm, maxEcpm)
        ), loads, activity, AdEventListener {
            // Only bid units holding a bid are recorded, as source network, price and accuracy.
            if (it is BidUnit && it.hasBid) bids.add("${it.sourceNetwork} ${it.cpm} ${it.priceAccuracy}")
        })
        // Waits for a bid as well as the load, so bids[0] exists before the assertions read it.
        waitFor { "loaded Interstitial" in loads.events && bids.isNotEmpty() }
        manager.showInterstitial(activity, callback)
        waitFor { "closed" in shows }
    }

    @Test
    fun theBidIsTheAdRevenuePerThousandAndBeatsALowerWaterfall() {
        // 0.002 per impression from Vungle through MAX: 2.0 against the waterfall's 1.0.
        auction("maxRevenue", """{"inter_rtb":"max/Vungle/0.002"}""", 1f, 0f)
        // The network reported is Vungle, and the accuracy is 1.
        assertEquals("Vungle 2.0 1", bids[0])
        // The MAX ad shows at its bid, less the tenth the app is told of.
        assertEquals(listOf("shown 1.8", "closed"), shows)
    }

    @Test
    fun withoutRevenueTheBidTakesTheDefaultPriceAndLosesToAHigherWaterfall() {
        // Without a revenue value in the id, the bid takes maxEcpm, 0.5, as its price, at accuracy
        // 2.
        auction("maxDefault", """{"inter_rtb":"max"}""", 1f, 0.5f)
        assertEquals("AppLovin 0.5 2", bids[0])
        // The waterfall's ad shows at its 1.0.
        assertEquals(listOf("shown 0.9", "closed"), shows)
    }

    @Test
    fun aNoFillReachesTheBidAsCode204() {
        // The test reads the bid's log line; debugMode is turned off in debugOff.
        MediationRegistry.debugMode = true
        resetNetworks()
        val loads = LoadEvents()
        startManager("maxNoFill", AdsSettingsData(
            providers = arrayOf(NetworkConfig("AppLovin", "", """{"inter_rtb":"nofill"}""", 0)),
            Interstitial = intArrayOf(0)
        ), loads, activity)
        waitFor { ShadowLog.getLogsForTag("CAS").any { "Bid failed: No Fill Code:204" in it.msg } }
        waitFor { loads.events.isNotEmpty() }
        // Checks the last load event, the one after the bid's no-fill.
        assertEquals("failed Interstitial: No Fill", loads.events.last())
    }
}
