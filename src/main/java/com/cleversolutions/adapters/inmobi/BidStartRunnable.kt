/*
 * Starts the owner's agent load by casting it to InMobiBidding.BiddingLoadCallback; any throw,
 * including a bad cast, is posted to a worker as ReportErrorTask.
 */
package com.cleversolutions.adapters.inmobi

import android.content.Context
import com.cleversolutions.basement.ThreadScheduler

internal class BidStartRunnable(@JvmField val owner: InMobiBidding,
							   private val context: Context) : Runnable {
	override fun run() {
		try {
			(owner.agent as InMobiBidding.BiddingLoadCallback).onLoad(context, owner)
		} catch (ex: Throwable) {
			ThreadScheduler.postWorker(ReportErrorTask(this, ex))
		}
	}
}
