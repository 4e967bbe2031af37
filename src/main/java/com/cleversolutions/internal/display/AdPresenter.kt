/*
 * Base for presenters that turn events of a shown mediation agent into AdCallback calls and
 * analytics. Events go through sendCallback, which picks the thread, and then through
 * dispatchCallback, which maps an integer code to a callback method. sendAnalytics adds the ad
 * type, action, adapter and waterfall name to a bundle and sends it as PSV_AdEvent.
 */
package com.cleversolutions.internal.display

import android.os.Bundle
import android.util.Log
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.Analytics
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.BidController
import com.cleversolutions.internal.adcontrol.MediationRegistry
import kotlin.math.roundToLong

internal abstract class AdPresenter(
    val controller: BidController,
    var callback: AdCallback?
) {
    protected var isClosed = false

    open fun onShowError(agent: MediationAgent, error: String, nextInterval: Long) {}

    open fun onAgentClosed(agent: MediationAgent) {}
    open fun onAgentRewarded(agent: MediationAgent) {}

    fun notifyShown(agent: MediationAgent) {
        agent.log("Shown")
        // The agent is wrapped, so the handler passed to onShown reports 90% of the cpm, or 0 when
        // price accuracy is 2.
        sendCallback(5, DiscountedAd(agent))
    }

    fun notifyClick(agent: MediationAgent) {
        agent.log("Click")
        trackEvent("Click", agent.infoString)
        sendCallback(0, "")
    }

    protected fun sendCallback(eventType: Int, obj: Any) {
        // The callback is copied into a local so that a runnable queued for the main thread still
        // holds it if the field is later set to null, as destroy does; when the callback is null,
        // the event is dropped.
        val callback = callback
        if (callback != null) {
            if (AdsRuntime.settings.isCallbacksOnMainThread) {
                ThreadScheduler.runOnMain(Runnable {
                    dispatchCallback(callback, eventType, obj)
                })
            } else {
                dispatchCallback(callback, eventType, obj)
            }
        }
    }

    private fun dispatchCallback(callback: AdCallback, eventType: Int, obj: Any) {
        try {
            // Event codes are 5 shown, 1 complete, 2 closed, 0 clicked, 3 show failed, and 4 show
            // failed followed by closed; other codes do nothing. Exceptions thrown by app
            // callbacks are logged, not rethrown.
            when (eventType) {
                5 -> callback.onShown(obj as AdStatusHandler)
                1 -> callback.onComplete()
                2 -> callback.onClosed()
                0 -> callback.onClicked()
                3 -> callback.onShowFailed(obj as String)
                4 -> {
                    callback.onShowFailed(obj as String)
                    callback.onClosed()
                }
            }
        } catch (th: Throwable) {
            Log.e("CAS", "Catch Callback: $eventType:" + th.javaClass.name, th)
        }
    }

    protected fun trackTryShow(agent: MediationAgent) {
        val payload = Bundle()
        try {
            // The price is sent in thousandths of the cpm; for example, cpm 2.5 gives 2500.
            if (agent.priceAccuracy == 2) payload.putLong("price", 0L)
            else {
                val price = (agent.cpm * 1000.0).roundToLong()
                payload.putLong("price", price)
            }
        } catch (th: Throwable) {
            Log.e("CAS", "Catch Analytics cpm failed:" + th.javaClass.name, th)
        }
        sendAnalytics(payload, "TryShow", agent.infoString)
    }

    protected fun trackEvent(action: String, adapter: String) {
        sendAnalytics(Bundle(), action, adapter) // No additional information required
    }

    protected fun sendAnalytics(source: Bundle, action: String, adapter: String) {
        // Nothing is sent while analytics are suppressed in the registry or disabled in the
        // runtime settings; the given bundle is filled in place.
        if (MediationRegistry.isAnalyticsSuppressed) return
        val runtime = AdsRuntime.settings
        if (!runtime.isAnalyticsEnabled) return // Send analytics if service enabled

        source.putString("ad", controller.type.name)
        source.putString("action", action)
        if (adapter.isNotEmpty()) {
            source.putString("adapter", adapter)
        }
        val manager = controller.parent.get()
        val settings = manager?.settings
        val waterfallId = settings?.waterfallName
        if (waterfallId != null && waterfallId.isNotEmpty()) {
            source.putString("waterfall", waterfallId)
        }
        Analytics.send("PSV_AdEvent", source)
    }
}
