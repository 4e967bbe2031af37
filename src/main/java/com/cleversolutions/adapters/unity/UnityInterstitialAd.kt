package com.cleversolutions.adapters.unity

import com.cleversolutions.ads.mediation.MediationAdapter2
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Unity loads by placement id. Loading starts in onReset, which onLoad2 runs on main through
 * startRequest; results arrive through the listener callbacks.
 */
class UnityInterstitialAd(private val placementId: String) : MediationAdapter2(), IUnityAdsLoadListener, IUnityAdsShowListener {

    override fun onReset() {
        UnityAds.load(placementId, this)
    }

    override fun onLoad2() {
        startRequest()
    }

    override fun onShow2() {
        val activity = activity2!!
        // A finishing activity throws before any event is scheduled or show is called.
        if (activity.isFinishing) throw Exception("Target activity is finishing")
        // The show event is scheduled before UnityAds.show is called.
        scheduleListenerEvent()
        UnityAds.show(activity, placementId, this)
    }

    override fun onUnityAdsAdLoaded(placementId: String?) {
        scheduleLoadedCallback()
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
        scheduleShowListener()
    }

    override fun onUnityAdsShowComplete(placementId: String?, showCompletion: UnityAds.UnityAdsShowCompletionState?) {
        // The listener is notified only for COMPLETED. Disposal is scheduled for any completion
        // state.
        if (showCompletion == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            notifyListenerOnMain()
        }
        scheduleDisposeDelayed()
    }

    override fun onUnityAdsShowFailure(placementId: String?, result: UnityAds.UnityAdsShowError?, msg: String?) {
        // Failures for other placements, or with a null result or message, are ignored.
        if (placementId == this.placementId && result != null && msg != null) {
            // Ignore show invocation timeout errors
            if (result == UnityAds.UnityAdsShowError.INTERNAL_ERROR && msg.indexOf("Show Invocation Timeout") >= 0)
                return
            // Any other show failure goes through the load error path, with the error name and
            // message.
            onLoadError("${result.name} $msg")
        }
    }
}
