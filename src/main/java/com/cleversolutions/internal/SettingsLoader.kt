package com.cleversolutions.internal

import androidx.annotation.BinderThread
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Asks the settings server for a manager's settings and hands them to
 * [AdsManager.requestSettingsUpdate]; a successful answer is also saved as the manager's cache.
 * The server is the one the metadata key "settingsUrl" names.
 */
internal class SettingsLoader(
    private val manager: AdsManager,
    private val enabledMask: Int
) : Runnable {

    @Volatile
    private var loaded = false

    fun isLoaded(): Boolean = loaded

    /**
     * @return true when there is no network, so the load waits: the network is checked again
     * every 2 s and the request starts once it is back; otherwise the request starts, and
     * requests of the ad units wait for its end.
     */
    fun checkNetwork(): Boolean {
        if (!ThreadScheduler.isNetworkReady()) {
            // Checked again every 2000 ms on the worker thread until the network is ready; the
            // checks do not stop otherwise.
            ThreadScheduler.postWorkerDelayed(2000, Runnable { checkNetwork() })
            return true
        }
        // Held before the request is posted, so ad-unit requests arriving meanwhile wait in
        // SdkContext.settings.
        SdkContext.settings.hold()
        ThreadScheduler.postBinder(this)
        return false
    }

    @BinderThread
    override fun run() {
        var data: AdsSettingsData? = null
        try {
            val json = request()
            data = Gson().fromJson(json, AdsSettingsData::class.java)
            // Set only after parsing, so an unparsable answer neither counts as loaded nor
            // replaces the cache.
            loaded = true
            SdkContext.holder.contextOrNull?.let {
                SettingsStore.save(it, manager.getManagerId(), json)
            }
        } catch (e: Throwable) {
            Diagnostics.error("Load remote settings failed: $e")
        } finally {
            // Released in finally, so waiting requests run even when the load fails.
            SdkContext.settings.release()
        }
        // Called with null when the request or parsing fails.
        manager.requestSettingsUpdate(data)
    }

    private fun request(): String {
        val server = MediationRegistry.settings?.get("settingsUrl")
        if (server.isNullOrEmpty()) throw IllegalStateException("No settings server")
        // Only the id is URL-encoded; the mask and version are appended as they are.
        val url = server + "?id=" + URLEncoder.encode(manager.getManagerId(), "UTF-8") +
                "&mask=" + enabledMask + "&sdk=" + AdsRuntime.version
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            // HTTP caching is off, so each load reaches the server.
            connection.useCaches = false
            val code = connection.responseCode
            // Any status other than 200 fails the load and nothing is cached.
            if (code != 200) throw IllegalStateException("Response code $code")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /**
         * Milliseconds to wait for the server; the builder sets it from its timeout in seconds.
         */
        @Volatile
        var timeoutMs = 10000
    }
}
