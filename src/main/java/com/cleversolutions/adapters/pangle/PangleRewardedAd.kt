/*
 * Loads one Pangle rewarded video for the unit id and optional bid, shaped to the activity's
 * orientation, and relays its events to the mediation agent. requestAd starts the load. Then
 * onRewardVideoAdLoad hides the download bar, stores the ad and reports it loaded, or onError
 * reports failure. showAd plays the stored ad, and finishing the video grants the reward.
 */
package com.cleversolutions.adapters.pangle

import android.content.res.Configuration
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.cleversolutions.ads.mediation.MediationAgent

class PangleRewardedAd(private val unitId: String, private val bid: String?) : MediationAgent(),
        TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {

    private var adNative: TTAdNative? = null

    private var rewardAd: TTRewardVideoAd? = null

    override fun requestAd() {
        // requestAd needs an attached activity; a null one throws here.
        val activity = activity!!
        // 1 - vertical, 2 - horizontal
        var orientation = 1
        val currentOrientation: Int = activity.resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2
        }
        // Asks for a single ad; orientation 2 is sent only when the activity is in landscape.
        val slot = AdSlot.Builder().setCodeId(unitId).setAdCount(1)
                .setOrientation(orientation)
                .withBid(bid).build()
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative?.loadRewardVideoAd(slot, this)
    }

    override fun showAd() {
        // This needs a prior onRewardVideoAdLoad; with no stored ad the !! throws.
        rewardAd!!.showRewardVideoAd(activity)
    }


    override fun onError(code: Int, msg: String?) {
        val finalMessage = "$msg Code: $code"
        onAdFailedToLoad(finalMessage, if (code == -16) 5f else -1f)
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        ad.setShowDownLoadBar(false)
        ad.setRewardAdInteractionListener(this)
        rewardAd = ad
        notifyAdLoaded()
    }

    override fun onRewardVideoCached() {

    }

    override fun onVideoError() {
        // A playback error is reported as a failed show.
        notifyAdFailedToShow("Video error")
    }


    override fun onAdShow() {
        notifyAdShown()
    }

    override fun onAdVideoBarClick() {
        notifyAdClicked()
    }

    override fun onVideoComplete() {
        // The reward is granted on video completion; onRewardVerify adds nothing.
        notifyAdRewarded()
    }

    override fun onAdClose() {
        notifyAdClosed()
    }

    override fun onSkippedVideo() {

    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {

    }

}
