package com.cleversolutions.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.cleversolutions.ads.mediation.BannerAdapter

/**
 * Loads one express banner from Pangle. This class is both its load listener and its interaction
 * listener, so every SDK callback lands here.
 */
class PangleBannerAd(private val unitId: String, private val bid: String?) : BannerAdapter(), TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener {

    private var adView: View? = null

    override fun requestAd() {
        // Asks for a single ad. The bid may be null and is passed to withBid as is.
        val slot = AdSlot.Builder().setCodeId(unitId).setNativeAdType(1).setAdCount(1).withBid(bid)
        // Size index 2 is served as 300x250, any other as 320x50
        if (sizeIndex == 2) {
            slot.setExpressViewAcceptedSize(300f, 250f)
        } else {
            slot.setExpressViewAcceptedSize(320f, 50f)
        }
        // The request starts before super.requestAd; its result arrives later through
        // onNativeExpressAdLoad and onRenderSuccess.
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(slot.build(), this)
        super.requestAd()
    }

    override fun getView(): View? = adView

    fun setAdView(view: View?) {
        adView = view
    }

    override fun onDispose() {
        super.onDispose()
        setAdView(null)
    }

    override fun onError(code: Int, msg: String?) {
        val finalMessage = "$msg Code: $code"
        // Error code -16 is reported with a delay value of 5, and every other code with -1.
        onAdFailedToLoad(finalMessage, if (code == -16) 5f else -1f)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty list is no fill.
        if (ads == null || ads.isEmpty()) {
            onAdFailedToLoad("No Fill")
            return
        }
        // Only the first ad is used. Loaded is reported from onRenderSuccess, not here.
        ads[0].render()
        ads[0].setExpressInteractionListener(this)
    }

    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        setAdView(view)
        notifyAdLoaded()
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        onAdFailedToLoad(msg)
    }

    override fun onAdClicked(view: View?, type: Int) {
        // notifyAdClicked sends the click notice; the banner presenter reports the show, so
        // onAdShow does nothing.
        notifyAdClicked()
    }

    override fun onAdShow(view: View?, type: Int) {
    }

    override fun onAdDismiss() {

    }
}
