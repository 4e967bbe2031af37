/*
 * A Runnable that can be cancelled, queried and bound to the Handler that runs it.
 */
package com.cleversolutions.basement

import android.os.Handler

interface ScheduledJob : Runnable {
    fun cancel()
    fun isActive(): Boolean
    fun attachHandler(handler: Handler)
}
