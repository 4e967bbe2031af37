/*
 * Shows one banner agent inside a BannerContainer. Construction records a TryShow analytics event.
 * attach moves the agent's view into the container and reports it shown, hide removes the view and
 * can report it closed, and destroy detaches the listeners and disposes the agent. All view work
 * is marked for the main thread.
 */
package com.cleversolutions.internal.display

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.adcontrol.AgentListener
import com.cleversolutions.internal.adcontrol.BidController

internal class BannerPresenter(
    private val agent: BannerAdapter,
    controller: BidController,
    callback: AdCallback?
) : AdPresenter(controller, callback) {

    init {
        trackTryShow(agent)
    }

    fun setListener(listener: AgentListener?) {
        agent.loadListener = listener
    }

    @MainThread
    fun destroy() {
        // The callback and listeners are cleared before onDispose, so later events raised through
        // this presenter are dropped; a failure in dispose is only logged.
        callback = null
        isClosed = true
        agent.apply {
            loadListener = null
            contentListener = null
            try {
                onDispose()
            } catch (th: Throwable) {
                warning("Exception on destroy: $th")
            }
        }
    }

    fun getAgent() = agent
    fun isPrepared() = agent.displayed.get()
    fun isReady() = agent.isReady()
    fun isCollapsed() = agent.isRendered

    @MainThread
    fun attach(container: BannerContainer): Boolean {
        try {
            val bannerView = agent.getView()
            if (bannerView == null) {
                agent.warning("Attached banner view are nil")
                return false
            }
            // A view whose size differs from the container's is refused, and the caller gets
            // false.
            if (container.size != agent.adSize) {
                agent.warning("Size not match with required: ${container.size}")
                return false
            }
            val parent = bannerView.parent
            if (parent != null) {
                // If the view is already in this container, this returns true without reporting it
                // shown again.
                if (parent == container) return true
                try {
                    (parent as ViewGroup).removeView(bannerView)
                } catch (th: Throwable) {
                    Log.e("CAS", "Catch Remove banner from parent:" + th.javaClass.name, th)
                }
            }
            container.addView(bannerView)
            bannerView.visibility = View.VISIBLE
            agent.onShowPrepare()
            notifyShown(agent)
            return true
        } catch (th: Throwable) {
            agent.warning("Attach banner view: $th")
            // Any failure while attaching is handed to the container, and false is returned.
            container.handleAttachFailure()
            return false
        }
    }

    @MainThread
    fun hide(container: BannerContainer, isClosed: Boolean) {
        val bannerView = agent.getView() ?: return
        // Returning early when the view is missing or already hidden means closed is reported at
        // most once while the view stays hidden.
        if (bannerView.visibility == View.GONE) return // Do not revise already hidden
        try {
            agent.logWithFlag("Hidden agent", true)
            agent.hideAd()
        } catch (th: Throwable) {
            agent.warning("Exception on pause: $th")
        }
        try {
            bannerView.visibility = View.GONE
            container.removeView(bannerView)
        } catch (th: Throwable) {
            agent.warning("Remove ad from container: $th")
        }
        // Unlike other events, onClosed is called directly on the current thread instead of
        // through sendCallback, and only when the caller asks for it.
        if (isClosed) {
            try {
                callback?.onClosed()
            } catch (th: Throwable) {
                agent.warning("On banner closed: $th")
            }
        }
    }

    fun log(message: String) = agent.logWithFlag(message, false)
}
