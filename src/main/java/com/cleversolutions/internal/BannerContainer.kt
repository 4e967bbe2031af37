package com.cleversolutions.internal

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.ScheduledJob
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.display.BannerPresenter
import com.cleversolutions.lastpagead.LastPageAd

/**
 * The view an app puts in its layout to show banners of one size from one manager. After each
 * impression the next banner loads once the refresh interval has passed.
 */
class BannerContainer(
    context: Context,
    val size: BannerSizeProvider,
    val manager: MediationManager
) : FrameLayout(context) {

    /**
     * Told of the banner's events and of its load errors, through onShowFailed.
     */
    var callback: AdCallback? = null

    private var presenter: BannerPresenter? = null
    private var refreshJob: ScheduledJob? = null

    val isLastPageShown: Boolean
        get() = presenter?.getAgent() is LastPageAd

    /**
     * True while a banner is shown, so the container stays waiting for the next one.
     */
    val isFinished: Boolean
        get() = presenter != null

    /**
     * Loads a banner into this container.
     */
    fun load() {
        // A pending refresh is cancelled first, so a manual load does not leave a second load
        // queued.
        refreshJob?.cancel()
        refreshJob = null
        (manager as? AdsManager)?.postBanner(this)
    }

    @MainThread
    internal fun show(impression: BannerPresenter) {
        val old = presenter
        // The same presenter shown again is kept, since hiding and destroying it would break the
        // banner being shown.
        if (old != null && old != impression) {
            old.hide(this, false)
            old.destroy()
        }
        presenter = impression
        // Copied at show time, so a callback set on the container later reaches only the next
        // banner.
        impression.callback = callback
        // On a failed attach no refresh is scheduled, so the container waits for an explicit load.
        if (!impression.attach(this)) return
        val interval = AdsRuntime.settings.getRefreshInterval()
        if (interval > 0) {
            refreshJob?.cancel()
            // The interval is in seconds: 30 posts the next load 30 000 ms later on the main
            // thread.
            refreshJob = ThreadScheduler.postMainDelayed(interval * 1000L, Runnable { load() })
        }
    }

    /**
     * Hides the banner shown and stops the refresh.
     */
    fun hide() {
        ThreadScheduler.runOnMain(Runnable { clear() })
    }

    internal fun onError(error: AdError) {
        // Read once, so the posted call uses the callback set when the error arrived.
        val callback = callback ?: return
        ThreadScheduler.runOnMain(Runnable { callback.onShowFailed(error.message) })
    }

    internal fun clear() {
        refreshJob?.cancel()
        refreshJob = null
        // Cleared before the posted hide, so a show arriving meanwhile does not hide or destroy
        // the old banner a second time.
        val old = presenter ?: return
        presenter = null
        ThreadScheduler.runOnMain(Runnable {
            old.hide(this, true)
            old.destroy()
        })
    }

    internal fun handleAttachFailure() {
        presenter = null
        removeAllViews()
    }
}
