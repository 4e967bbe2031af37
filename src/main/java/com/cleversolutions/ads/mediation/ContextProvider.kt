/*
 * Exposes the current context and activity, which implementations supply as nullable values. The
 * non-null accessors throw ActivityNotFoundException when the value is missing.
 */
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context

interface ContextProvider {

    val context: Context
        get() = contextOrNull
                ?: throw ActivityNotFoundException()
    val contextOrNull: Context?

    val activity: Activity
        get() = activityOrNull
                ?: throw ActivityNotFoundException()
    val activityOrNull: Activity?

    val application: Application
        get() {
            val context = context
            // An Application context is returned as is. Any other context falls back to the
            // activity's application, which throws when activityOrNull is null.
            return if (context is Application) context
            else activity.application
        }
}
