package com.cleversolutions.internal.adcontrol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetryPolicyTest {
    private class Policy : RetryPolicy()

    private fun Policy.waitMillis(): Long =
        -elapsedTime // elapsedTime is now minus the next attempt time

    @Test
    fun negativeDelayWaitsTheIntervalAndGrowsItByAFifthUpToTheCap() {
        val unit = Policy()
        unit.scheduleRetry(-1L, 3)
        assertEquals(3, unit.status)
        // A negative delay waits the base interval, 10000 ms.
        assertEquals(10000.0, unit.waitMillis().toDouble(), 50.0)
        unit.scheduleRetry(-1L, 3)
        // 10000 ms grown by a fifth is 12000 ms.
        assertEquals(12000.0, unit.waitMillis().toDouble(), 50.0)
        // Thirty more growths pass the cap, so the wait stays at MAX_INTERVAL.
        repeat(30) { unit.scheduleRetry(-1L, 3) }
        assertEquals(RetryPolicy.MAX_INTERVAL.toDouble(), unit.waitMillis().toDouble(), 50.0)
        // While the wait runs, no retry is allowed.
        assertFalse(unit.canRetry())
    }

    @Test
    fun positiveDelayWaitsExactlyAndZeroResets() {
        val unit = Policy()
        unit.scheduleRetry(5000L, 3)
        assertEquals(5000.0, unit.waitMillis().toDouble(), 50.0)
        assertFalse(unit.canRetry())
        // A zero delay clears the wait and returns the unit to idle at once.
        unit.scheduleRetry(0L, 3)
        assertEquals(RetryPolicy.STATUS_IDLE, unit.status)
        assertTrue(unit.canRetry())
    }

    @Test
    fun blockedUnitNeverRetriesAndFailedRetriesOnceTheClockMoves() {
        val unit = Policy()
        unit.beginLoad()
        assertEquals(RetryPolicy.STATUS_LOADING, unit.status)
        // The test expects a loading unit to allow a retry once the clock moves, with no other
        // call.
        waitFor { unit.canRetry() }
        unit.markTimeout()
        // After a timeout the unit stays blocked until it loads.
        assertFalse(unit.canRetry())
        unit.markLoaded()
        assertEquals(RetryPolicy.STATUS_IDLE, unit.status)
    }
}
