/*
 * Tracks retry state: a status, the earliest time of the next attempt, and a backoff delay that
 * starts at SettingsStore.initialDelay(). canRetry is the gate, allowing retries only while the
 * status is below STATUS_BLOCKED and that time has passed.
 */
package com.cleversolutions.internal.adcontrol

import com.cleversolutions.internal.SettingsStore
import kotlin.math.min

abstract class RetryPolicy {
    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_LOADING = 2
        const val STATUS_BLOCKED = 4
        const val MAX_INTERVAL = 300000L
    }

    /**
     * Grows only on negative-delay retries and is never reset here. For example, 10000 becomes
     * 12000, then 14400, and is capped at 300000.
     */
    private var delay: Long = SettingsStore.initialDelay()
    private var statusValue = STATUS_IDLE
    private var nextAttemptTime = 0L

    val status: Int
        get() = statusValue

    /**
     * Negative until the next attempt time passes, and 0 when unset.
     */
    val elapsedTime: Long
        get() = if (nextAttemptTime > 0) System.currentTimeMillis() - nextAttemptTime else 0L

    /**
     * A negative [delayMillis] waits the stored interval and then grows it by a fifth,
     * up to [MAX_INTERVAL]; a positive one waits exactly that long; zero resets the state.
     */
    open fun scheduleRetry(delayMillis: Long, newStatus: Int) {
        if (delayMillis < 0L) {
            statusValue = newStatus
            nextAttemptTime = System.currentTimeMillis() + delay
            delay = min(delay + delay / 5, MAX_INTERVAL)
        } else if (delayMillis > 0L) {
            statusValue = newStatus
            nextAttemptTime = System.currentTimeMillis() + delayMillis
        } else {
            statusValue = STATUS_IDLE
            nextAttemptTime = 0L
        }
    }

    open fun beginLoad() {
        statusValue = STATUS_LOADING
        // Status 2 is below STATUS_BLOCKED, so canRetry turns true from the next millisecond.
        nextAttemptTime = System.currentTimeMillis()
    }

    open fun canRetry(): Boolean {
        return statusValue < STATUS_BLOCKED && nextAttemptTime < System.currentTimeMillis()
    }

    open fun markLoaded() {
        statusValue = STATUS_IDLE
    }

    open fun markTimeout() {
        statusValue = STATUS_BLOCKED
    }

    fun setStatus(value: Int) {
        statusValue = value
    }

}
