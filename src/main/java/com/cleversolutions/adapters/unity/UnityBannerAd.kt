package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.BannerAdapter
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.properties.ClientProperties

/**
 * Unity banner adapter. The view is created lazily and reused until dispose or a failed load
 * releases it.
 */
class UnityBannerAd(private val placement: String) : BannerAdapter(), BannerView.IListener {

    private var bannerView: BannerView? = null

    override fun onReset() {
        var view = getView()
        if (view == null) {
            // The size comes from AdSize. A new view is built only when none is held.
            view = BannerView(Load2Activity, placement, UnityBannerSize(AdSize.width, AdSize.height))
            setBannerView(view)
        }
        // The listener is set again on every reset before loading starts.
        view.listener = this
        view.load()
    }

    override fun onLoad2() {
        // This method does not load. Loading starts in onReset, and here the adapter only reports
        // the current state.
        if (checkReady()) {
            scheduleLoadedCallback()
        } else {
            scheduleFailedCallback()
            super.onLoad2()
        }
    }

    override fun onShowPrepare() {
        // Unity gets the current activity before the base show preparation runs.
        ClientProperties.setActivity(Load2Activity)
        super.onShowPrepare()
    }

    override fun getView(): BannerView? = bannerView

    override fun onTargetBind(target: Any) {
        super.onTargetBind(target)
        (target as? BannerView)?.destroy()
    }

    override fun onDispose() {
        super.onDispose()
        bindTargetAsync(getView())
        setBannerView(null)
    }

    override fun onBannerLeftApplication(view: BannerView?) {

    }

    override fun onBannerFailedToLoad(view: BannerView?, info: BannerErrorInfo?) {
        // The failed view is released first, so the next onReset builds a fresh one.
        bindTargetAsync(getView())
        setBannerView(null)
        if (info == null) {
            failWithDelay("Unknown error")
        } else if (info.errorCode == BannerErrorCode.NO_FILL) {
            failWithDelay("No Fill")
        } else {
            // No fill and unknown errors use the default delay; every other error uses 120.
            failWithDelay("${info.errorCode.name}: ${info.errorMessage}", 120f)
        }
    }

    override fun onBannerClick(view: BannerView?) {
        scheduleShowListener()
    }

    override fun onBannerLoaded(view: BannerView?) {
        scheduleLoadedCallback()
    }

    fun setBannerView(t: BannerView?) {
        bannerView = t
    }
}
