package com.cleversolutions.lastpagead

import android.app.Dialog
import android.view.ViewGroup
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.adcontrol.Logger

/**
 * A fullscreen ad of the app's own content, in a dialog over the activity, ready at once.
 */
internal class LastPageAdAgent(
    private val content: LastPageAdContent,
    manager: Logger
) : MediationAgent() {

    init {
        this.manager = manager
    }

    /**
     * The content is local, so there is nothing to load and the agent is always ready.
     */
    override fun isReady(): Boolean = true

    override fun requestAd() = Unit

    override fun showAd() {
        // Needs an activity to host the dialog; without one the show throws.
        val activity = activity ?: throw IllegalStateException("No activity")
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(
            LastPageAdView(activity, content) {
                notifyAdClicked()
                // Dismissing fires the dismiss listener, so a click is followed by notifyAdClosed.
                dialog.dismiss()
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Every dismissal reports closed, whether it comes from the back key, a click or code.
        dialog.setOnDismissListener { notifyAdClosed() }
        dialog.show()
        // Reported only after the dialog is showing.
        notifyAdShown()
    }
}
