package com.cleversolutions.internal

import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.OnInitializationListener
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.mediation.ContextProvider
import com.cleversolutions.basement.Analytics
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.MediationRegistry

/**
 * Builds and starts a manager with every ad type enabled.
 *
 * @param managerId the manager's id; null takes the app's package name.
 */
internal class ManagerBuilder(private val managerId: String?) : AdsRuntime.Builder {
    private var listener: OnInitializationListener? = null
    private var timeout = 0
    private var userId: String? = null
    private val parameters = HashMap<String, String>()
    private var debugMode: Boolean? = null

    override fun setTimeout(timeout: Int) = apply { this.timeout = timeout }

    override fun setInitializationListener(listener: OnInitializationListener) =
        apply { this.listener = listener }

    override fun setUserId(userId: String) = apply { this.userId = userId }

    override fun setCustomParameter(key: String, value: String) = apply { parameters[key] = value }

    override fun setDebugMode(enabled: Boolean) = apply { debugMode = enabled }

    /**
     * The custom parameter "testAdMode" set to "1" starts the manager in test ad mode.
     */
    override fun build(contextProvider: ContextProvider): MediationManager {
        // Set first, so the code below and the started manager reach the context through
        // SdkContext.holder.
        SdkContext.holder.provider = contextProvider
        debugMode?.let { AdsRuntime.settings.debugMode = it }
        userId?.let { MediationRegistry.sessionId = it }
        // Seconds to milliseconds: 5 gives 5000 ms; 0 or less keeps the loader's default.
        if (timeout > 0) SettingsLoader.timeoutMs = timeout * 1000
        // Copied, so parameters set on this builder after build do not reach the registry.
        MediationRegistry.settings = HashMap(parameters)
        val context = contextProvider.context.applicationContext
        ThreadScheduler.init(context)
        // A handler the app set earlier is kept.
        if (Analytics.handler == null) Analytics.handler = Analytics.createFirebaseHandler(context)
        val testMode = parameters["testAdMode"] == "1"
        MediationRegistry.isDemoAd = testMode
        val manager = AdsManager(managerId ?: context.packageName, 7, listener, testMode)
        manager.start()
        return manager
    }
}
