/*
 * Completes the win-notice step for one bid unit. On failure or success it logs the outcome and
 * then calls BidManager.startLoad, so loading the content never depends on the notice result.
 */
package com.cleversolutions.internal.bidding

import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidUnit
import org.json.JSONObject

internal class WinNoticeCallback(private val manager: BidManager, private val unit: BidUnit) : BidCallback {
    override fun onFailure(error: BidError) {
        manager.log("Bidding Win notice failed: ${error.message} Code: ${error.code}", unit.network)
        val content = error.content
        // Logged as non-verbose, so the content reaches logSink even outside debug mode.
        if (content != null) {
            manager.logFlagged("Content: $content", unit.network, false)
        }
        manager.startLoad(unit)
    }

    override fun onSuccess(response: JSONObject) {
        manager.logFlagged("Bidding Win notice complete ", unit.network, true)
        manager.startLoad(unit)
    }
}
