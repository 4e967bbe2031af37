/*
 * Main-thread step that attaches a prepared banner impression to its container; if showing throws,
 * the error is logged through the manager and the container is cleared.
 */
package com.cleversolutions.internal.adcontrol

import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.display.BannerPresenter

internal class ShowAdTask(
    private val manager: BannerManager,
    private val container: BannerContainer,
    private val impression: BannerPresenter
) : Runnable {
    override fun run() {
        try {
            container.show(impression)
        } catch (e: Throwable) {
            manager.logWarning("Show failed: $e")
            container.clear()
        }
    }
}
