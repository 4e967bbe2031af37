/*
 * Drives one fullscreen show attempt of a mediation agent and reports its outcome. show registers
 * the presenter as the single global current one, and close, reward and error events are accepted
 * only while it is still current and not closed. On close, it records state, runs the queued
 * resume actions, reloads and reports closed. On error, it schedules a retry for the agent and
 * asks the controller to show again. The companion keeps resume actions that run once after an ad
 * closes.
 */
package com.cleversolutions.internal.display

import android.app.Activity
import android.util.Log
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.AdCloseHandler
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.internal.adcontrol.BidController
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.lastpagead.LastPageAdAgent

internal class FullscreenPresenter(
    controller: BidController,
    callback: AdCallback?
) : AdPresenter(controller, callback) {

    private var currentAgent: MediationAgent? = null
    private var rewardGiven = false

    override fun onAgentClosed(agent: MediationAgent) {
        if (isClosed || this != current) return
        isClosed = true
        current = null // First remove link before call "onClosed" callback
        currentAgent = null
        agent.contentListener = null
        agent.log("Closed")
        trackEvent("Closed", agent.infoString)
        // Interstitials report complete on close, only if it was not sent already, and record the
        // close time; other ad types go to AdCloseHandler.
        if (controller.type == AdType.Interstitial) {
            MediationRegistry.lastAdClosedAt.set(System.currentTimeMillis())
            if (!rewardGiven) {
                rewardGiven = true
                sendCallback(1, "")
            }
        } else {
            AdCloseHandler.onAdClosed()
        }
        runResumeActions()
        controller.loadAd()
        sendCallback(2, "")
    }

    fun show(agent: MediationAgent) {
        try {
            // This is set before the readiness check so that onShowError passes its current guard;
            // an agent that is not ready retries after 60 s, and an exception retries after 120 s.
            current = this
            if (agent.isReady()) agent.apply {
                log("Try show")
                contentListener = this@FullscreenPresenter
                currentAgent = this
                trackTryShow(this)
                saveLastInfo()
            } else {
                onShowError(agent, "Invalid cache", 60_000L)
            }
        } catch (th: Throwable) {
            Log.e("CAS", "Catch OnShow:" + th.javaClass.name, th)
            val error = th.message ?: th.javaClass.name
            onShowError(agent, error, 120_000L)
        }
    }

    override fun onShowError(agent: MediationAgent, error: String, nextInterval: Long) {
        if (isClosed || this != current) return
        isClosed = true
        current = null
        currentAgent = null
        agent.contentListener = null
        agent.warning("Show failed: $error")
        // A failure of the LastPageAdAgent ends the attempt with error code 0 and no further
        // waterfall retry.
        if (agent is LastPageAdAgent) {
            onErrorCode(0)
            runResumeActions()
            return
        }
        if (error.isNotEmpty()) {
            // Do not track empty errors
            trackEvent("Fail:$error", agent.infoString)
        }
        agent.lastError = error
        agent.scheduleRetry(nextInterval, 3)
        agent.disposeSafely()

        // The failed agent is disposed and handed back to the controller, which is then asked to
        // show again with the same callback; the activity is null when the stored context is not
        // an Activity.
        controller.dispatchAgent(agent)
        val activity = controller.contextRef.get() as? Activity
        controller.show(activity, callback, false)
    }

    fun onErrorCode(code: Int) {
        isClosed = true
        sendCallback(3, SettingsStore.getErrorMessage(code))
    }

    override fun onAgentRewarded(agent: MediationAgent) {
        if (isClosed) return
        // The reward is sent once, and only for a rewarded ad whose presenter is still current.
        if (!rewardGiven && this == current && controller.type == AdType.Rewarded) {
            rewardGiven = true
            agent.log("Completed")
            sendCallback(1, "")
        }
    }

    companion object {
        private var current: FullscreenPresenter? = null

        fun getAdId(): String? {
            return current?.currentAgent?.infoString
        }

        fun isShowing(): Boolean {
            return current != null
        }

        /**
         * Because this is a set, the same Runnable added twice runs once; a failing action is
         * logged without stopping the rest, and the set is cleared after they run.
         */
        private val resumeActions = HashSet<Runnable>()

        fun runResumeActions() {
            if (resumeActions.isNotEmpty()) {
                for (action in resumeActions) {
                    try {
                        action.run()
                    } catch (th: Throwable) {
                        Log.e("CAS", "Catch Resume action after ad closes:" + th.javaClass.name, th)
                    }
                }
                resumeActions.clear()
            }
        }

        fun addResumeAction(action: Runnable) {
            resumeActions.add(action)
        }
    }
}
