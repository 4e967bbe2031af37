package com.cleversolutions.ads.bidding

import org.json.JSONObject

/**
 * Receives the result of a bid request or of a notice.
 */
interface BidCallback {

    /**
     * The request completed with [response].
     */
    fun onSuccess(response: JSONObject)

    /**
     * The request failed with [error].
     */
    fun onFailure(error: BidError)
}
