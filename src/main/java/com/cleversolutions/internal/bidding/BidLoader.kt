package com.cleversolutions.internal.bidding

import androidx.annotation.WorkerThread
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.internal.SdkContext

/**
 * One round of bid requests: requests a bid from every unit that may ask, with [floor], and tells
 * [manager] when each unit has answered.
 * @param floor - Price a bid must beat to count as a fill
 */
internal class BidLoader(private val manager: BidManager, val floor: Double) : Runnable {
    private val waiting = ArrayList<BidUnit>()
    /**
     * True until run() has started every request, so an answer that arrives during the loop cannot
     * end the round early.
     */
    private var launching = true
    /**
     * Makes sure onRequestDone is called at most once per round.
     */
    private var finished = false

    /**
     * Whether a unit holds a bid above [floor].
     */
    var isBidFilled = false
        private set

    @WorkerThread
    override fun run() {
        val context = manager.getContext() ?: SdkContext.holder.contextOrNull
        if (context != null) {
            // Iterates over a copy, so the loop is not disturbed by units that change bidItems
            // while it runs.
            for (unit in manager.bidItems.toList()) {
                if (unit.isReady()) {
                    // A bid that neither won nor lost still takes part.
                    if (unit.cpm > floor) isBidFilled = true
                } else if (unit.canRequest()) {
                    // The unit is added before startRequest, so an answer given during that call
                    // still finds it to remove.
                    waiting.add(unit)
                    unit.startRequest(manager, context, floor)
                }
            }
        } else {
            manager.log("Bid requests skipped: no context")
        }
        // With no context, or no unit able to request, nothing is waiting and the round ends right
        // here.
        launching = false
        finishIfDone()
    }

    /**
     * [unit] received a bid.
     * @return true when the bid beats [floor]
     */
    @WorkerThread
    fun onUnitFilled(unit: BidUnit): Boolean {
        val counts = unit.cpm > floor
        if (counts) isBidFilled = true
        // A filled unit stops waiting like a cancelled one, whether or not its bid counts.
        onUnitCancelled(unit)
        return counts
    }

    /**
     * [unit] finished its request; the round ends when no unit is left waiting.
     */
    @WorkerThread
    fun onUnitCancelled(unit: BidUnit) {
        waiting.remove(unit)
        finishIfDone()
    }

    private fun finishIfDone() {
        if (!launching && !finished && waiting.isEmpty()) {
            finished = true
            manager.onRequestDone(this)
        }
    }
}
