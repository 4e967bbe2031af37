/*
 * Loads a Pangle full-screen video for the unit id and optional bid and relays its events to the
 * mediation agent. requestAd starts the load. Then onFullScreenVideoAdLoad stores the ad and
 * reports it loaded, or onError reports failure. showAd plays the stored ad, and its callbacks
 * become shown, clicked, rewarded and closed notices.
 */
package com.cleversolutions.adapters.pangle

import android.content.res.Configuration
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.cleversolutions.ads.mediation.MediationAgent

class PangleInterstitialAd(private val unitId: String, private val bid: String?) : MediationAgent(),
        TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private var adNative: TTAdNative? = null

    private var fullScreenAd: TTFullScreenVideoAd? = null

    override fun requestAd() {
        // A null activity throws here, so requestAd needs an attached activity.
        val activity = activity!!
        // 1 - vertical, 2 - horizontal
        var orientation = 1
        val currentOrientation: Int = activity.resources.configuration.orientation
        // Only landscape switches to 2; portrait and any other value keep 1.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2
        }
        val slot = AdSlot.Builder().setCodeId(unitId)
                .setOrientation(orientation)
                .withBid(bid).build()
        adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative?.loadFullScreenVideoAd(slot, this)
    }

    override fun showAd() {
        // This only works after onFullScreenVideoAdLoad has stored an ad; otherwise the !! throws.
        fullScreenAd!!.showFullScreenVideoAd(activity)
    }

    override fun onDispose() {
        super.onDispose()
        adNative = null
        fullScreenAd = null
    }

    override fun onError(code: Int, msg: String?) {
        val finalMessage = "$msg Code: $code"
        onAdFailedToLoad(finalMessage, if (code == -16) 5f else -1f)
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        // The listener is set and the ad stored before notifyAdLoaded, so isReady already holds
        // once the load is reported.
        ad.setFullScreenVideoAdInteractionListener(this)
        fullScreenAd = ad
        notifyAdLoaded()
    }

    override fun onFullScreenVideoCached() {

    }

    override fun onAdShow() {
        notifyAdShown()
    }

    override fun onAdVideoBarClick() {
        notifyAdClicked()
    }

    override fun onVideoComplete() {
        notifyAdRewarded()
    }

    override fun onAdClose() {
        notifyAdClosed()
    }

    override fun onSkippedVideo() {

    }

    override fun isReady(): Boolean {
        // After onDispose fullScreenAd is null, so this stays false until a new load succeeds.
        return super.isReady() && fullScreenAd != null
    }
}
