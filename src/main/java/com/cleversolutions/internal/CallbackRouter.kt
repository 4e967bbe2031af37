package com.cleversolutions.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.internal.adcontrol.AdsManager
import java.lang.ref.WeakReference

/**
 * Follows the app's activity lifecycle for the SDK: the paused state, and an interstitial shown
 * with the attached callback when the user returns to the app.
 */
internal object CallbackRouter : Application.ActivityLifecycleCallbacks {
    private var application: Application? = null
    private var resumed = 0
    private var returnManager = WeakReference<AdsManager>(null)
    private var returnCallback: AdCallback? = null

    /**
     * Follows the lifecycle and loads the manager's settings.
     */
    fun start(manager: AdsManager) {
        val app = SdkContext.holder.contextOrNull?.applicationContext as? Application
        // Registers again only when the application changes, so repeated starts do not add
        // duplicate callbacks.
        if (app != application) {
            application?.unregisterActivityLifecycleCallbacks(this)
            app?.registerActivityLifecycleCallbacks(this)
            application = app
        }
        manager.loadSettings()
    }

    fun stop() {
        application?.unregisterActivityLifecycleCallbacks(this)
        application = null
        returnManager.clear()
        returnCallback = null
    }

    fun attach(manager: AdsManager, callback: AdCallback) {
        // The manager is held weakly so the router does not keep it alive; the callback is held
        // strongly.
        returnManager = WeakReference(manager)
        returnCallback = callback
    }

    override fun onActivityResumed(activity: Activity) {
        // Counts resumed activities; appPaused is set only when this reaches zero, so moving
        // between the app's own activities does not count as leaving.
        resumed++
        if (SdkContext.appPaused) {
            SdkContext.appPaused = false
            val callback = returnCallback
            // Runs once per return, because appPaused is cleared before the show.
            if (callback != null) returnManager.get()?.showInterstitial(activity, callback)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Clamped at zero, since callbacks registered while an activity is resumed see its pause
        // without the matching resume.
        if (resumed > 0) resumed--
    }

    override fun onActivityStopped(activity: Activity) {
        if (resumed == 0) SdkContext.appPaused = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
