package com.cleversolutions.ads.android

import android.app.Activity
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.OnInitializationListener
import com.cleversolutions.ads.UserData
import com.cleversolutions.ads.mediation.ContextProvider
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.ActivityInitTask
import com.cleversolutions.internal.AdSettingsImpl
import com.cleversolutions.internal.ManagerBuilder
import com.cleversolutions.internal.SdkContext

/**
 * Static entry point. settings and config are created once with this object and shared by all ad
 * units; manager reads through to SdkContext on every access.
 */
object AdsRuntime {

    /**
     * Global settings for all ad units.
     */
    @JvmStatic
    val settings: AdSettings = AdSettingsImpl()

    /**
     * Global user data for all Ad networks.
     */
    @JvmStatic
    val config = UserData()

    /**
     * Gets instance of Common Ad Modules Manager
     */
    @JvmStatic
    val manager: MediationManager
        get() = SdkContext.getManager()

    /**
     * Optional Builder for customize first SDK start.
     * Using [build] of the builder necessary for start initialization.
     */
    @JvmStatic
    fun createBuilder(): Builder {
        // Each call returns a new builder. Nothing starts until build(contextProvider) is called
        // on it.
        return ManagerBuilder(null)
    }

    /**
     * @return a string containing the current version of SDK.
     */
    @JvmStatic
    val version: String
        get() {
            // A fixed constant, not read from resources or a manifest.
            return "2.6.3"
        }

    /**
     * Interface for customize first SDK start.
     */
    interface Builder {

        /**
         * Set the time to wait for the parameters loading to complete.
         *
         * @param timeout Time to wait for the parameters to load.
         * @return Builder instance.
         */
        fun setTimeout(timeout: Int): Builder

        /**
         * Set initialization listener.
         *
         * @param listener OnInitializationListener - called when initialization is complete.
         * @return Builder instance.
         */
        fun setInitializationListener(listener: OnInitializationListener): Builder

        /**
         * Set custom UserId.
         *
         * @param userId custom UserId.
         * @return Builder instance.
         */
        fun setUserId(userId: String): Builder

        /**
         * Set custom parameters to initialization.
         * @param key key of parameter
         * @param value value of parameter
         * @return Builder instance.
         */
        fun setCustomParameter(key: String, value: String): Builder

        /**
         * Set output SDK debug messages.
         *
         * @param enabled true to output SDK debug messages
         * @return Builder instance.
         */
        fun setDebugMode(enabled: Boolean): Builder

        /**
         * Apply settings and start initialization SDK
         *
         * @param contextProvider ContextProvider for initialization process.
         * @return Common Ad Modules Manager
         */
        fun build(contextProvider: ContextProvider): MediationManager
    }

    /**
     * Method used to initialize SDK.
     *
     * @param activity The activity to use.
     */
    @JvmStatic
    fun initialize(activity: Activity) {
        // Returns at once, because the work runs in an ActivityInitTask posted to a worker thread.
        // The manager may not be ready when this returns.
        ThreadScheduler.postWorker(ActivityInitTask(activity))
    }
}
