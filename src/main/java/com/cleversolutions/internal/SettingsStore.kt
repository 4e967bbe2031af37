package com.cleversolutions.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.cleversolutions.ads.AdSettings
import com.cleversolutions.ads.NetworkRegistry
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.google.gson.Gson

/**
 * Stored settings of the SDK: the settings cache of each manager in the app's SharedPreferences,
 * the applied server values and the error messages.
 */
internal object SettingsStore {

    private const val PREFERENCES = "com.cleversolutions.ads"

    /**
     * A cached copy is applied without a request for this long after it was saved.
     */
    private const val CACHE_LIFETIME_MS = 24 * 60 * 60 * 1000L

    /**
     * The settings applied last.
     */
    var config = AdsSettingsData()

    /**
     * Flags set by the server's cancel level; bit 0 turns off the Android 8 ANR avoidance.
     */
    var flags = 0
        private set

    var privacy: String? = null
        private set

    val preferences: SharedPreferences?
        get() = SdkContext.holder.contextOrNull?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun initialDelay(): Long = 10000L

    fun getRetryDelay(): Long = 5000L

    fun setPrivacy(value: String?) {
        privacy = value
    }

    fun setCancelLevel(level: Int) {
        flags = level
    }

    /**
     * Automatic loads need a network connection.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isLoadAllowed(settings: AdSettings): Boolean = ThreadScheduler.isNetworkReady()

    fun getErrorMessage(code: Int): String = when (code) {
        0 -> "Internal error"
        2 -> "Network is not initialized"
        3 -> "No Fill"
        4 -> "Load timeout"
        1001 -> "Not ready"
        1002 -> "Manager is disabled"
        2001 -> "Interval between impressions is not passed"
        2002 -> "Another ad is already displayed"
        2003 -> "Application is paused"
        else -> "Error code $code"
    }

    fun getStoredValue(key: String): String = preferences?.getString(key, null).orEmpty()

    /**
     * Test ad mode: every network of [NetworkRegistry] with "DEMO" settings, and the same
     * waterfall over all of them for banner, interstitial and rewarded.
     */
    fun defaultSettings(): AdsSettingsData {
        val networks = NetworkRegistry.allNetworks()
        // With 3 networks every type gets the same array 0, 1, 2, so all of them share one
        // waterfall.
        val waterfall = IntArray(networks.size) { it }
        return AdsSettingsData(
            providers = Array(networks.size) { NetworkConfig(networks[it], "", "DEMO", 0) },
            Banner = waterfall,
            Interstitial = waterfall,
            Rewarded = waterfall,
            actual = true
        )
    }

    /**
     * The cached settings of the manager, marked actual while fresh; empty settings without a
     * cache.
     */
    fun load(context: Context, managerId: String): AdsSettingsData {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // Keys carry the manager id, so each manager has its own cache and save time.
        val json = prefs.getString("settings$managerId", null) ?: return AdsSettingsData()
        return try {
            Gson().fromJson(json, AdsSettingsData::class.java).apply {
                // A missing save time reads as 0, so that copy is never fresh; a copy older than
                // 24 h is still returned, only not marked actual.
                actual = System.currentTimeMillis() - prefs.getLong("settingsTime$managerId", 0L) < CACHE_LIFETIME_MS
            }
        } catch (e: Throwable) {
            Diagnostics.handle(e, "Read settings cache")
            AdsSettingsData()
        }
    }

    fun save(context: Context, managerId: String, json: String) {
        // apply writes to disk asynchronously; reads in this process see the new values at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("settings$managerId", json)
            .putLong("settingsTime$managerId", System.currentTimeMillis())
            .apply()
    }

    fun describeEnvironment(context: Context): String =
        "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}), app ${context.packageName}"
}
