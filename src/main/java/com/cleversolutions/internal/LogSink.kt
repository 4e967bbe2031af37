package com.cleversolutions.internal

import com.cleversolutions.basement.Analytics
import com.cleversolutions.basement.ThreadScheduler
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the last log lines of the mediation and watches the main thread: when it does not answer
 * for a whole check period, an ANR failure with those lines goes to Analytics.
 */
class LogSink {
    private val lines = ArrayDeque<String>()
    private val answered = AtomicBoolean(true)
    private val ping = Runnable { answered.set(true) }

    @Synchronized
    fun log(message: String) {
        // At most 20 lines are kept; the oldest line is dropped first.
        if (lines.size == MAX_LINES) lines.removeFirst()
        lines.addLast(message)
    }

    @Synchronized
    fun lastLines(): String = lines.joinToString("\n")

    fun start() {
        ThreadScheduler.scheduleRepeating(PERIOD_MS) {
            // The flag is cleared each period and set again only by the main thread, so a failure
            // is sent when the last ping did not run within 5000 ms.
            if (!answered.getAndSet(false)) {
                Analytics.sendFailure("Main", "ANR", lastLines())
            }
            ThreadScheduler.runOnMain(ping)
            true
        }
    }

    private companion object {
        const val MAX_LINES = 20
        const val PERIOD_MS = 5000L
    }
}
