/*
 * Tracks one RetryPolicy unit through a weak reference and runs its timeout check once, after a
 * delay taken from the configured load timeout.
 */
package com.cleversolutions.internal.adcontrol

import android.os.Handler
import com.cleversolutions.basement.ScheduledJob
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.SettingsStore
import java.lang.ref.WeakReference

/**
 * Scheduled job that calls [RetryPolicy.markTimeout] on the tracked unit.
 */
internal class AgentLoader : ScheduledJob {

    /**
     * Weak so a pending job does not keep the unit alive; once the unit is collected, run does
     * nothing and isActive reports false.
     */
    private var unitRef: WeakReference<RetryPolicy>? = null
    private var handler: Handler? = null

    fun isTracking(unit: RetryPolicy): Boolean {
        return unitRef?.get() == unit
    }

    override fun cancel() {
        unitRef = null
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun isActive(): Boolean {
        return unitRef?.get() != null
    }

    override fun attachHandler(handler: Handler) {
        this.handler = handler
    }

    override fun run() {
        unitRef?.get()?.apply {
            markTimeout()
        }
    }

    fun schedule(unit: RetryPolicy) {
        // beginLoad runs before the delay is scheduled, so the check is timed from the load start;
        // the delay is a sixth of loadTimeout, e.g. 30000 gives 5000.
        unit.beginLoad()
        unitRef = WeakReference(unit)
        ThreadScheduler.schedule(SettingsStore.config.loadTimeout / 6L, this)
    }
}
