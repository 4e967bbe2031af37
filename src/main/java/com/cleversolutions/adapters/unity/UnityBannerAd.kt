/*
 * Serves a Unity banner for one placement, creating the BannerView on the main thread and reusing
 * it across requests. requestAd either reports a banner that is already ready or schedules
 * onRequestMainThread, which attaches this listener and loads. Load results and clicks come back
 * through the BannerView listener. A failed load or onDispose destroys the view and clears it, so
 * the next request builds a new one.
 */
package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.BannerAdapter
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.properties.ClientProperties

class UnityBannerAd(private val placement: String) : BannerAdapter(), BannerView.IListener {

    private var bannerView: BannerView? = null

    override fun onRequestMainThread() {
        var view = getView()
        if (view == null) {
            // The size comes from adSize. A new view is built only when none is held.
            view = BannerView(activity, placement, UnityBannerSize(adSize.width, adSize.height))
            setBannerView(view)
        }
        // The listener is set on every request, a reused view included.
        view.listener = this
        view.load()
    }

    override fun requestAd() {
        // A ready banner only reports its state; otherwise startRequest runs onRequestMainThread, where loading
        // starts.
        if (checkReady()) {
            notifyAdLoaded()
        } else {
            startRequest()
            super.requestAd()
        }
    }

    override fun onShowPrepare() {
        // The current activity is handed to Unity before the base class prepares the show.
        ClientProperties.setActivity(activity)
        super.onShowPrepare()
    }

    override fun getView(): BannerView? = bannerView

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        (target as? BannerView)?.destroy()
    }

    override fun onDispose() {
        super.onDispose()
        destroyMainThread(getView())
        setBannerView(null)
    }

    override fun onBannerLeftApplication(view: BannerView?) {

    }

    override fun onBannerFailedToLoad(view: BannerView?, info: BannerErrorInfo?) {
        // The failed view is released first, so the next onRequestMainThread builds a fresh one.
        destroyMainThread(getView())
        setBannerView(null)
        // Missing info gives a generic error and NO_FILL a no-fill message; only other error codes
        // pass 120f as the second argument, with the code name and message.
        if (info == null) {
            onAdFailedToLoad("Unknown error")
        } else if (info.errorCode == BannerErrorCode.NO_FILL) {
            onAdFailedToLoad("No Fill")
        } else {
            onAdFailedToLoad("${info.errorCode.name}: ${info.errorMessage}", 120f)
        }
    }

    override fun onBannerClick(view: BannerView?) {
        notifyAdClicked()
    }

    override fun onBannerLoaded(view: BannerView?) {
        notifyAdLoaded()
    }

    /**
     * This only stores the reference; destroying an old view is left to destroyMainThread.
     */
    fun setBannerView(view: BannerView?) {
        bannerView = view
    }
}
