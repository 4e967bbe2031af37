/*
 * Forwards named analytics events, each with a Bundle payload, to one replaceable EventHandler,
 * and logs a debug note instead when no handler is set. It can also build a Firebase-backed
 * handler when that library is on the classpath.
 */
package com.cleversolutions.basement

import android.content.Context
import android.os.Bundle
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.FirebaseAnalyticsHandler

object Analytics {

    var handler: EventHandler? = null

    fun send(eventName: String, content: Bundle) {
        // The elvis branch runs only when handler is null, because onEvent returns Unit.
        handler?.onEvent(eventName, content)
                ?: Diagnostics.debug("Analytics message [$eventName] was not sent. CASAnalytics.handler not specified.")
    }

    fun sendFailure(ad: String, action: String, error: String) {
        val handler = handler
        if (handler == null) {
            Diagnostics.debug("Analytics message [CAS_Fail] was not sent. CASAnalytics.handler not specified.")
        } else {
            handler.onEvent("CAS_Fail", Bundle().apply {
                putString("ad", ad)
                putString("action", action)
                putString("msg", error)
            })
        }
    }

    fun interface EventHandler {

        fun onEvent(eventName: String, content: Bundle)
    }

    internal fun createFirebaseHandler(context: Context): EventHandler? {
        return try {
            // Loading the class by name checks whether Firebase Analytics is present, so a missing
            // library yields null rather than a crash.
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
            FirebaseAnalyticsHandler(context)
        } catch (e: NoClassDefFoundError) {
            Diagnostics.debug("Firebase Analytics Not Found.")
            null
        } catch (e: ClassNotFoundException) {
            Diagnostics.debug("Firebase Analytics Not Found.")
            null
        } catch (e: Throwable) {
            Diagnostics.error("Initialize Firebase Analytics error", e)
            null
        }
    }
}
