package com.cleversolutions.ads.bidding

import org.json.JSONObject

/**
 * Failure of a bid request.
 * @param code - HTTP status or network error code; 204 means no bid, 0 a failure before any answer
 * @param message - Description of the failure
 * @param content - Details sent by the bidder, if any
 */
class BidError(val code: Int, val message: String, val content: JSONObject?)
