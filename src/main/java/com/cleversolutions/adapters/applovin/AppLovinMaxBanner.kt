package com.cleversolutions.adapters.applovin

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.BannerAdapter

/**
 * Banner agent of a MAX bid: a MAX ad view of the unit's id, created and loaded on the main
 * thread.
 */
internal class AppLovinMaxBanner(private val unit: AppLovinBiddingUnit) : BannerAdapter(), MaxAdListener,
    AppLovinBiddingUnit.MaxAgent {

    private var adView: MaxAdView? = null
    private var bidData: AdRequestData? = null

    override var ad: MaxAd? = null
        private set
    override var error: MaxError? = null
        private set

    override fun setBidData(data: AdRequestData?) {
        bidData = data
    }

    /**
     * The network whose ad MAX loaded, when the unit has its request data.
     */
    override val infoString: String
        get() = bidData?.info ?: super.infoString

    override fun getView(): View? = adView

    override fun requestAd() {
        startRequest()
    }

    override fun onRequestMainThread() {
        // Runs on the main thread through startRequest, and uses the unit's id and SDK instance.
        val view = MaxAdView(unit.unitId, unit.sdk, context)
        view.setListener(this)
        adView = view
        // The listener is set and adView stored before loadAd, so load callbacks never meet a null
        // view.
        view.loadAd()
    }

    override fun onDispose() {
        super.onDispose()
        // A null adView makes destroyMainThread do nothing, so disposing before any request is
        // allowed.
        destroyMainThread(adView)
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        (target as MaxAdView).destroy()
    }

    override fun onAdLoaded(ad: MaxAd) {
        this.ad = ad
        notifyAdLoaded()
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError) {
        this.error = error
        // No retry delay is given, so the default of -1 applies.
        onAdFailedToLoad(error.message)
    }

    /**
     * Display, display-failed and hidden events are ignored for banners; only clicks are
     * forwarded.
     */
    override fun onAdDisplayed(ad: MaxAd) = Unit

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) = Unit

    override fun onAdClicked(ad: MaxAd) {
        notifyAdClicked()
    }

    override fun onAdHidden(ad: MaxAd) = Unit
}
