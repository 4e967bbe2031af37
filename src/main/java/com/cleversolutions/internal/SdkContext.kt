package com.cleversolutions.internal

import android.app.Activity
import android.content.Context
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.mediation.ContextProvider
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AdsManager
import java.lang.ref.WeakReference

/**
 * The context of the app that started the SDK, its managers, and its lifecycle state.
 */
internal object SdkContext {

    val holder = Holder()

    /**
     * Requests wait here while a settings load is in flight.
     */
    val settings = PendingActions()

    /**
     * Set by [CallbackRouter] from the activity lifecycle: true while no activity is resumed.
     */
    @Volatile
    var appPaused = false

    fun isAppPaused(): Boolean = appPaused

    /**
     * The manager registered last that is still alive.
     */
    fun getManager(): MediationManager {
        // The map keeps registration order, so the last live entry is the newest; collected
        // managers are skipped, and it throws while none is registered.
        return synchronized(holder.managers) { holder.managers.values.lastOrNull { it.get() != null }?.get() }
            ?: throw IllegalStateException("The mediation manager is not built yet")
    }

    /**
     * The context provider the app gave, with the managers by id.
     */
    class Holder : ContextProvider {
        @Volatile
        var provider: ContextProvider? = null
        val managers = LinkedHashMap<String, WeakReference<AdsManager>>()

        override val contextOrNull: Context?
            get() = provider?.contextOrNull

        override val activityOrNull: Activity?
            get() = provider?.activityOrNull

        fun register(managerId: String, manager: WeakReference<AdsManager>) {
            synchronized(managers) {
                // Removed before the put, so an id registered again moves to the end of the order
                // that getManager relies on.
                managers.remove(managerId)
                managers[managerId] = manager
            }
        }
    }

    class PendingActions {
        private val actions = ArrayList<Runnable>()
        private var holding = false

        @Synchronized
        fun isReady(): Boolean = holding

        @Synchronized
        fun post(action: Runnable) {
            actions.add(action)
        }

        @Synchronized
        fun hold() {
            holding = true
        }

        /**
         * Ends the wait and posts the waiting actions to the worker thread.
         */
        @Synchronized
        fun release() {
            holding = false
            // Posted, not run here, so the actions never execute under this object's lock.
            actions.forEach { ThreadScheduler.postWorker(it) }
            actions.clear()
        }
    }
}
