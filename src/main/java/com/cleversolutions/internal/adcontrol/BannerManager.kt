/*
 * Routes banner ads of one size to the containers waiting for them. Containers wait in a queue of
 * weak references when no loaded ad is ready. When a load finishes, notifyLoaded hands the best ad
 * to the first matching waiter, and notifyLoadFailed either fills the waiters with the last-page
 * fallback or passes them the error. updateQueue prunes the queue for every mode, and the view
 * itself is attached on the main thread through ShowAdTask.
 */
package com.cleversolutions.internal.adcontrol

import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.display.BannerPresenter
import com.cleversolutions.lastpagead.LastPageAd
import java.lang.ref.WeakReference

internal class BannerManager(
    type: AdType,
    data: AdsSettingsData,
    waterfallData: IntArray,
    val adSize: BannerSizeProvider
) : BidController(type, data, waterfallData, adSize) {

    private val loadQueue = ArrayList<WeakReference<BannerContainer>>()

    /**
     * Drop queued containers with the given size
     */
    @WorkerThread
    fun loadSize(size: BannerSizeProvider) {
        // Mode 1 removes every waiter of exactly this size, along with cleared references.
        updateQueue(1, size)
    }

    /**
     * Load ad to target Container
     */
    @WorkerThread
    fun loadIntoContainer(container: BannerContainer) {
        // Mode 2 first removes this container and any cleared references, so the container is
        // never queued twice, even if the checks below reject it.
        updateQueue(2, container)
        if (container.size != adSize) {
            logWarning("Try load not match ad size")
            return
        }
        val manager = parent.get()
        if (manager == null || container.manager != manager) {
            logWarning("Try load not match mediation manager")
            return
        }

        if (!manager.isTypeEnabled(AdType.Banner)) {
            logWarning("Load Banner Ad canceled. Banner placement is disabled.")
            loadQueue.add(WeakReference(container))
            container.onError(AdError(1002))
            return
        }

        // First Priority: best loaded ad
        val bestAd = takeBestAd(true)
        if (bestAd is BannerAdapter) {
            try {
                showBanner(bestAd, container, false)
                return
            } catch (t: Throwable) {
                Diagnostics.error("Catch Banner impression error:${t.javaClass.name}", t)
            }
        }
        // Set target container to Queue
        loadQueue.add(WeakReference(container))
        // The last-page fallback is skipped when the container already shows one; either way the
        // container stays queued for a real ad.
        if (!container.isLastPageShown) try {
            // Fallback last page ad
            val ad = manager.lastPageAd
            if (ad != null) {
                showLastPage(ad, container, true)
                return
            }
        } catch (t: Throwable) {
            Diagnostics.error("Catch Banner LastPage impression error:${t.javaClass.name}", t)
        }
        // If good tasks not exist then fetch other.
        resetLoadState()
        requestAd()
    }

    override fun getTypeName(): String {
        return "Banner$adSize"
    }

    override fun takeOverFrom(previous: BidController) {
        (previous as? BannerManager)?.apply {
            for (ref in loadQueue) {
                // Notify all listeners
                ref.get()?.let {
                    this@BannerManager.loadIntoContainer(it)
                }
            }
            loadQueue.clear()
        }
    }

    override fun notifyLoaded() {
        super.notifyLoaded()
        while (loadQueue.isNotEmpty()) {
            // Entries are removed before they are checked, so cleared or mismatched containers are
            // discarded; only the first matching one is served per load, and the rest wait for the
            // next load.
            val container = loadQueue.removeAt(0).get() ?: continue
            if (container.size != adSize || container.manager != parent.get()) {
                continue
            }
            val ad = takeBestAd(true) as? BannerAdapter
            if (ad != null) {
                showBanner(ad, container, true)
            } else {
                logWarning("Loaded invalid banner")
            }
            return
        }
        logDebug("Loaded but listener of Banner Container is not found")
    }

    override fun notifyLoadFailed(code: Int) {
        super.notifyLoadFailed(code)
        val error = AdError(code)
        // With a last-page ad, every matching waiter shows it and stays queued; without one, each
        // receives the error.
        val last = parent.get()?.lastPageAd
        if (last != null) {
            updateQueue(0, error, last)
        } else {
            updateQueue(0, error)
        }
    }

    override fun retryIfReady() {
        if (loadQueue.isNotEmpty()) {
            requestAd()
        }
    }

    @WorkerThread
    private fun showBanner(ad: BannerAdapter, container: BannerContainer, withNotify: Boolean) {
        // A missing view disposes the ad, clears the container and schedules a retry on the
        // adapter; the queue is not touched.
        if (ad.getView() == null) {
            ad.warning("Show failed: view is Null")
            ad.warning("View is Null")
            ad.scheduleRetry(120000, 3)
            ad.disposeSafely()
            container.clear()
            return
        }
        val impression = BannerPresenter(ad, this, null)
        ad.contentListener = impression

        ThreadScheduler.runOnMain(ShowAdTask(this, container, impression))

        // After serving one waiter from a completed load, another request starts if more
        // containers still wait.
        if (withNotify && loadQueue.isNotEmpty()) {
            requestAd()
        }
    }

    @WorkerThread
    private fun showLastPage(
        ad: LastPageAdContent,
        container: BannerContainer,
        withNotify: Boolean
    ) {
        showBanner(LastPageAd(container.context, ad, waterfall, container.size), container, withNotify)
    }

    /**
     * Filters the queue in place; `continue` drops the entry, falling through keeps it.
     */
    @WorkerThread
    private fun updateQueue(code: Int, vararg data: Any?) {
        // Stable in-place compaction: kept entries shift down to writeIndex, then the tail is
        // removed from the end. Mode 2 with container A on [A, cleared, C] skips A and the cleared
        // entry, moves C to index 0 and ends with writeIndex 1, so indices 2 then 1 are removed,
        // leaving [C].
        val count = loadQueue.size
        var writeIndex = 0
        for (readIndex in 0 until count) {
            val ref = loadQueue[readIndex]
            val container = ref.get()
            when (code) {
                // Mode 0 keeps a matching container that shows the last-page ad in data[1];
                // without one, data[0] is sent as an error and the container is kept only if
                // isFinished is then true.
                0 -> if (container == null || container.size != adSize
                    || container.manager != parent.get()
                ) {
                    continue
                } else if (data.size > 1) {
                    showLastPage(data[1] as LastPageAdContent, container, false)
                } else {
                    container.onError(data[0] as AdError)
                    if (!container.isFinished) {
                        continue
                    }
                }
                1 -> if (container == null || container.size == data[0]) {
                    continue
                }
                2 -> if (container == null || container == data[0]) {
                    continue
                }
            }
            if (writeIndex != readIndex) {
                loadQueue[writeIndex] = ref
            }
            writeIndex++
        }
        if (writeIndex < loadQueue.size) {
            for (removeIndex in loadQueue.lastIndex downTo writeIndex) {
                loadQueue.removeAt(removeIndex)
            }
        }
    }

}
