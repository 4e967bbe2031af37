/*
 * Requests a Mintegral header bid and turns the response into a bid. The constructor builds banner
 * params with a size for type 1 and common params otherwise. requestBid stores the application
 * context, sets the floor and starts BidManager with this unit as its listener. Both listener
 * callbacks post the result to a worker through MintegralBidRunnable, and deliverResult passes it
 * to handleResponse, which checks the price and token and publishes the bid. loadBid sends the win
 * notice, expire sends a loss notice, and createAgent builds the ad from the bid's markup.
 */
package com.cleversolutions.adapters.mintegral

import android.content.Context
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidDetails
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.ads.bidding.BidUnit
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.ThreadScheduler
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams
import org.json.JSONObject

internal class MintegralBiddingUnit(type: Int, data: AdRequestData, placementId: String,
									unitId: Int, size: BannerSizeProvider?)
	: BidUnit(type, data, false), BidListennning {
	companion object {
		// Call on Worker Thread
		fun deliverResult(unit: MintegralBiddingUnit, response: BidResponsed?, message: String?) {
			unit.handleResponse(response, message)
		}
	}

	private var context: Context? = null
	private val requestParams: CommonBidRequestParams
	private var bidResponse: BidResponsed? = null
	/**
	 * requestBid sets this and the first loadBid clears it, so a win notice goes out at most once
	 * per request.
	 */
	private var bidPending = false

	init {
		requestParams = if (type == 1) {
			// A banner of type 1 must have a size; without one, construction fails with an Error.
			if (size == null) throw Error("Banner have no Ad Size")
			BannerBidRequestParams(placementId, unitId.toString(),
					size.width, size.height)
		} else CommonBidRequestParams(placementId, unitId.toString())
	}

	private fun notifyResult(response: BidResponsed?, message: String?) {
		ThreadScheduler.postWorker(MintegralBidRunnable(this, response, message))
	}

	// Should called only from Worker Thread
	private fun handleResponse(response: BidResponsed?, message: String?) {
		if (response == null) {
			notifyError(BidError(204, message ?: "No Fill", null))
			return
		}
		// A price that does not parse, such as an empty string, sends a loss notice and reports
		// error 406 with no bid.
		val cpm: Double = response.getPrice().toDoubleOrNull() ?: run {
			response.sendLossNotice(context, BidLossCode.bidPriceNotHighest())
			notifyError(BidError(406, "Price is empty or not Double: " + response.getPrice(), null))
			return
		}
		// A null token is handled the same way: a loss notice, then error 406.
		val admMarkup = response.getBidToken() ?: run {
			response.sendLossNotice(context, BidLossCode.bidPriceNotHighest())
			notifyError(BidError(406, "AdMarkup is empty with price: $cpm", null))
			return
		}
		// Bid Success
		notifyBid(BidDetails(null, "",
				response.getBidId(),
				response.getCur(),
				cpm,
				admMarkup))
		// The stored response is used by isReady, by the win notice in loadBid and by the loss
		// notice in expire.
		bidResponse = response
		onBidReady()
		scheduleExpiry()
	}

	override fun loadBid(price: Double, callback: BidCallback) {
		// Succeeds only on the first call after a request that has a stored response; otherwise
		// the callback fails with code 0.
		if (bidPending) {
			bidPending = false
			bidResponse?.apply {
				sendWinNotice(context)
				callback.onSuccess(JSONObject())
				return
			}
		}
		callback.onFailure(BidError(0, "Bid is null", null))
	}

	override fun expire(type: Int, price: Double) {
		if (hasBid) {
			// Reason 2 is sent as a timeout; any other reason is sent as not highest price.
			val reason = if (type == 2) {
				BidLossCode.bidTimeOut()
			} else BidLossCode.bidPriceNotHighest()
			bidResponse?.sendLossNotice(context, reason)
			reset()
		}
	}

	override fun requestBid(context: Context, test: Int, settings: AdSettings, floor: String) {
		// Sending bid request
		this.context = context.applicationContext
		bidPending = true
		// A floor of exactly "0.0" sends no floor; any other text is passed on as it is.
		if (floor == "0.0") requestParams.setmFloorPrice(null)
		else requestParams.setmFloorPrice(floor)
		BidManager(requestParams).apply {
			setBidListener(this@MintegralBiddingUnit)
			bid()
		}
	}

	override fun onFailed(message: String?) {
		notifyResult(null, message)
	}

	override fun onSuccessed(response: BidResponsed?) {
		// A null response here takes handleResponse's no-fill path with this message.
		notifyResult(response, "Loaded empty bid")
	}

	override fun createAgent(): MediationAgent {
		// The agents load from the token of the bid.
		val bidToken = adMarkup
		when (adType) {
			1 -> { // BANNER
				// The cast holds because init always gives type 1 BannerBidRequestParams.
				return MintegralBannerAd(requestParams as BannerBidRequestParams,
						bidToken)
			}
			4 -> { // REWARDED
				return MintegralRewardedVideoAd(requestParams, bidToken)
			}
			2 -> {
				return MintegralInterstitialVideoAd(requestParams, bidToken)
			}
			else -> throw Error("Not supported type $adType")
		}
	}

	override fun isReady() = super.isReady() && bidResponse != null

	/**
	 * Dropping the response makes isReady false and stops any later win or loss notices.
	 */
	override fun reset() {
		super.reset()
		bidResponse = null
	}
}
