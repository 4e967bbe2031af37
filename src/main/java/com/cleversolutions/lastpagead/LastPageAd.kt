package com.cleversolutions.lastpagead

import android.content.Context
import android.view.View
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.internal.adcontrol.Logger

/**
 * A banner of the app's own ad, ready at once.
 */
internal class LastPageAd(
    context: Context,
    content: LastPageAdContent,
    manager: Logger,
    size: BannerSizeProvider
) : BannerAdapter(false) {
    /**
     * The view calls this before it opens the destination, so the click is reported even when no
     * app opens the URL.
     */
    private val view = LastPageAdView(context, content) { notifyAdClicked() }

    init {
        this.manager = manager
        adSize = size
    }

    override fun getView(): View = view
}
