package com.cleversolutions.internal

import android.content.Context
import android.os.Bundle
import com.cleversolutions.basement.Analytics
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the SDK's analytics events to Firebase Analytics.
 */
internal class FirebaseAnalyticsHandler(context: Context) : Analytics.EventHandler {
    /**
     * FirebaseAnalytics.getInstance returns the process-wide instance, so handlers share one
     * logger.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun onEvent(eventName: String, content: Bundle) {
        analytics.logEvent(eventName, content)
    }
}
