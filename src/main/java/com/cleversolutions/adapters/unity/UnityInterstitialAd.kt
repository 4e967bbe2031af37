package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.MediationAgent
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Unity loads by placement id. Loading starts in onRequestMainThread, which requestAd runs on main through
 * startRequest; results arrive through the listener callbacks.
 */
class UnityInterstitialAd(private val placementId: String) : MediationAgent(), IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun onRequestMainThread() {
        UnityAds.load(placementId, this)
    }

    override fun requestAd() {
        startRequest()
    }

    override fun showAd() {
        val activity = activity!!
        // A finishing activity throws before any event is scheduled or show is called.
        if (activity.isFinishing) throw Exception("Target activity is finishing")
        // The show event is scheduled before UnityAds.show is called.
        notifyAdShown()
        UnityAds.show(activity, placementId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        notifyAdLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, result: UnityAds.UnityAdsLoadError?, msg: String?) {
        val finalMessage: String? = if (result == UnityAds.UnityAdsLoadError.NO_FILL) {
            "No Fill"
        } else {
            msg
        }
        onAdFailedToLoad(finalMessage)
    }

    override fun onUnityAdsShowStart(placementId: String?) {
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        notifyAdClicked()
    }

    override fun onUnityAdsShowComplete(placementId: String?, showCompletion: UnityAds.UnityAdsShowCompletionState?) {
        // The listener is notified only for COMPLETED. Disposal is scheduled for any completion
        // state.
        if (showCompletion == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            notifyAdRewarded()
        }
        notifyAdClosed()
    }

    override fun onUnityAdsShowFailure(placementId: String?, result: UnityAds.UnityAdsShowError?, msg: String?) {
        // Failures for other placements, or with a null result or message, are ignored.
        if (placementId == this.placementId && result != null && msg != null) {
            // Ignore show invocation timeout errors
            if (result == UnityAds.UnityAdsShowError.INTERNAL_ERROR && msg.indexOf("Show Invocation Timeout") >= 0)
                return
            // Any other show failure goes through the show failure path, with the error name and
            // message.
            notifyAdFailedToShow("${result.name} $msg")
        }
    }
}
