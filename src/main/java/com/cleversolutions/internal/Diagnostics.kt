package com.cleversolutions.internal

import android.util.Log
import com.cleversolutions.internal.adcontrol.MediationRegistry

/**
 * Log output of the SDK under the "CAS" tag; debug lines are written only in debug mode.
 */
internal object Diagnostics {

    fun debug(message: String) {
        if (MediationRegistry.debugMode) Log.d("CAS", message)
    }

    fun w(message: String) {
        Log.w("CAS", message)
    }

    fun error(message: String, e: Throwable? = null) {
        Log.e("CAS", message, e)
    }

    /**
     * Unlike debug, error and handle always log, whatever the debug mode.
     */
    fun handle(e: Throwable, message: String) {
        Log.e("CAS", "Catch $message:${e.javaClass.name}", e)
    }
}
