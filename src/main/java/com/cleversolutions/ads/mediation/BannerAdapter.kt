package com.cleversolutions.ads.mediation

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.WaterfallLoader

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Auto refresh is on unless the constructor says otherwise.
 */
abstract class BannerAdapter(private var autoRefresh: Boolean = true) : MediationAgent() {

    /**
     * Current ad size
     */
    var adSize: BannerSizeProvider = BannerSizeProvider.defaultSize()

    /**
     * Currently set size index by calling [findBestSize]
     * -1 value mean no size was set
     */
    var sizeIndex = -1
        private set

    /**
     * Whether the banner refreshes automatically
     */
    var isAutoRefresh: Boolean
        set(value) {
            autoRefresh = value
        }
        get() = autoRefresh

    /**
     * Set on load from the waterfall manager state
     */
    var isRendered = false
        private set

    /**
     * Displayed flag
     */
    val displayed = AtomicBoolean(false)

    /**
     * @return layout params of the current ad size, centered in the parent
     */
    fun createLayoutParams(): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(adSize.widthFor(context), adSize.heightFor(context))
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        return params
    }

    /**
     * Get created ad View or null if nothing
     */
    abstract fun getView(): View?

    /**
     * Picks the largest of the sizes that fits the current ad size.
     * @return index of the picked size, or -1 after scheduling a wrong size failure.
     */
    @WorkerThread
    fun findBestSize(vararg available: Point): Int {
        var minStep = 0
        var bestSize: Point? = null
        var bestSizeIndex = -1
        var i = 0
        val currSize = adSize
        for (sizeItem in available) {
            // Keeps the largest fitting area, and a later equal area wins. For adSize 728x90,
            // 300x250 is too tall, so 728x90 (65520) beats 320x50 (16000) and index 1 is returned.
            if (currSize.width >= sizeItem.x && currSize.height >= sizeItem.y && (bestSize == null
                        || sizeItem.x * sizeItem.y >= minStep)
            ) {
                minStep = sizeItem.x * sizeItem.y
                bestSize = sizeItem
                bestSizeIndex = i
            }
            i++
        }
        if (bestSize == null) {
            // With no fit, sizeIndex keeps its old value and action 10 fails the load with a 10
            // second retry.
            postWrongSizeError()
        } else {
            sizeIndex = bestSizeIndex
        }
        return bestSizeIndex
    }

    @WorkerThread
    fun hasFittingSize(): Boolean {
        // A size picked earlier is kept without rechecking it against the current adSize.
        if (sizeIndex > -1) return true
        return findBestSize(Point(320, 50), Point(728, 90), Point(300, 250)) >= 0
    }

    fun postWrongSizeError() {
        ThreadScheduler.runOnWorker(ActionTask(10))
    }

    fun removeViewAsync() {
        getView()?.let {
            // Removal is posted only when the view is attached.
            if (it.parent != null) ThreadScheduler.runOnMain(ActionTask(6, it))
        }
    }

    fun setDisplayed(value: Boolean) {
        displayed.set(value)
    }

    @MainThread
    open fun onShowPrepare() {
        showAd()
    }

    @MainThread
    override fun onDestroyMainThread(target: Any) {
        if (target is View) {
            (target.parent as? ViewGroup)?.let {
                // Removes this adapter's own view from the target's parent, not the target itself.
                it.removeView(getView())
                log("View removed from parent on Destroy")
            }
        }
    }

    override fun notifyAdFailedToShow(error: String) {
        // Banners route load errors through failLoad instead of a show error.
        onAdFailedToLoad(error)
    }

    @MainThread
    open fun onRefresh() {
        refreshAd()
    }

    /**
     * Optional implementation of pausing the hidden ad
     */
    @MainThread
    open fun hideAd() {
        // Optional implementation
    }

    /**
     * Optional implementation of native refreshing ad
     */
    @MainThread
    open fun refreshAd() {
        // Optional implementation
    }

    protected override fun requestAd() {
        // Optional implementation for beginLoad()
    }

    @MainThread
    protected override fun showAd() {
        // Optional implementation
    }

    final override fun beginLoad() {
        // Taken before the base update. It is false when manager is not a WaterfallLoader.
        isRendered = (manager as? WaterfallLoader)?.hasRemaining() ?: false
        super.beginLoad()
    }

    @WorkerThread
    override fun isReady(): Boolean {
        // A loaded banner without a view is not ready, so markLoaded fails it with code 1001.
        return super.isReady() && getView() != null
    }

    override fun notifyAdClosed() {
        // No delayed dispose for banners
    }

    override fun notifyAdShown() {
        // No shown event for banners
    }
}
