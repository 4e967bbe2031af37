package com.cleversolutions.internal.bidding

import android.content.Context
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidDetails
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.TestAgent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BidManagerTest {
    /**
     * The bid is set at construction, so requestBid has nothing to do and stays empty.
     */
    private class Bidder(net: String, bid: Double?) : BidUnit(2, NetworkConfig(net, "", "{}", 0), false) {
        var winPrice = -1.0

        init {
            if (bid != null) notifyBid(BidDetails(bid))
        }

        override fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String) = Unit
        override fun createAgent(): MediationAgent = TestAgent(true)
        /**
         * Records the cleared price only; no ad loads.
         */
        override fun loadBid(price: Double, callback: BidCallback) {
            winPrice = price
        }
    }

    @Test
    fun idleUnitsWithABidComeFirstThenTheHigherPrice() {
        val none = Bidder("A", null)
        val low = Bidder("B", 1.0)
        val high = Bidder("C", 3.0)
        // D has the highest bid, 5.0, but is cooling down for 60000 ms.
        val cooling = Bidder("D", 5.0).apply { setCooldown(60000L, 3) }
        val cross = CrossMediationUnit(2, NetworkConfig("E", "", "{}", 0), "max")
        val manager = BidManager(AdType.Interstitial, mutableListOf(none, cooling, low, cross, high))
        // Idle units with a bid come first by price (C 3.0, B 1.0), then the cooling D, then A
        // with no bid; the cross-mediation unit E is left out.
        assertEquals(listOf("C", "B", "D", "A"), manager.bidItems.map { it.network })
    }

    @Test
    fun winNoticeClearsAtTheHighestOtherBidBelowTheWinner() {
        val winner = Bidder("A", 5.0)
        val manager = BidManager(AdType.Interstitial, mutableListOf(winner, Bidder("B", 3.0), Bidder("C", 6.0)))
        // 6.0 is above the winner's 5.0, so the price is 3.0, the highest bid below it; the 1.0
        // passed is lower.
        manager.sendWinNotice(winner, 1.0)
        assertEquals(3.0, winner.winPrice, 0.0)

        val alone = Bidder("D", 5.0)
        BidManager(AdType.Interstitial, mutableListOf(alone)).sendWinNotice(alone, 0.0)
        assertEquals(4.0, alone.winPrice, 0.0)
    }
}
