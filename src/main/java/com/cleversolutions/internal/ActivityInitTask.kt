package com.cleversolutions.internal

import android.app.Activity
import android.content.Context
import com.cleversolutions.ads.mediation.ContextProvider
import java.lang.ref.WeakReference

/**
 * Builds the manager for an activity, with the default settings of the builder.
 */
internal class ActivityInitTask(activity: Activity) : Runnable, ContextProvider {
    /**
     * Held weakly, so a queued task never keeps the activity alive; both getters then return null.
     */
    private val activityRef = WeakReference(activity)

    override val contextOrNull: Context?
        get() = activityRef.get()

    override val activityOrNull: Activity?
        get() = activityRef.get()

    override fun run() {
        ManagerBuilder(null).build(this)
    }
}
