/*
 * Deferred retry that requests an ad only if the weakly held controller still exists and its state
 * is 0.
 */
package com.cleversolutions.internal.adcontrol

import java.lang.ref.WeakReference

internal class RetryTask(private val ref: WeakReference<BidController>) : Runnable{
    override fun run() {
        val context = ref.get()
        if (context != null && context.state == 0) {
            context.requestAd()
        }
    }
}
