/*
 * Holds process-wide mediation state in a singleton and builds, lazily and once, the map from
 * network name to adapter that the other methods read. createNetworks walks
 * NetworkRegistry.allNetworks() and skips empty names, names listed in the "blockNets" setting,
 * and networks whose adapter load is disabled, failed or yields no adapter, then caches the result
 * in networks. getNetwork, buildAvailabilityMask, buildBidRequest and initSecondProcess go through
 * createNetworks, so they trigger the build if it has not happened yet. hasNetwork and
 * initEarlyNetworks read networks directly and see nothing until it has been built.
 * applyNetworkSettings merges app IDs and eCPM values from AdsSettingsData into one adapter before
 * handing it the placement config.
 */
package com.cleversolutions.internal.adcontrol

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.NetworkRegistry
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.LogSink
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object MediationRegistry {

    val lastAdClosedAt = AtomicLong(0)
    var sessionId: String = ""
    var networks: ConcurrentHashMap<String, MediationAdapter>? = null
        private set
    @get:WorkerThread
    val lockedNetworks: MutableList<String> = ArrayList()
    var logSink: LogSink? = null
    var consent: Boolean? = null
    var isDemoAd = false
    var isAnalyticsSuppressed = false
    var settings: Map<String, String>? = null
    var debugMode: Boolean = false
        set(value) {
            // The early return means a DebugModeNotifier is posted only when the value actually
            // changes, so assigning the same value again does nothing.
            if (field == value) {
                return
            }
            Log.w("CAS", "Native debug mode changed to $value")
            field = value
            ThreadScheduler.postWorker(DebugModeNotifier(value))
        }

    fun initEarlyNetworks() {
        networks?.forEach { net ->
            if (net.value.isEarlyInit()) {
                net.value.initialize()
            }
        }
    }

    // One character per known network: '1' if its adapter was created, '0' otherwise
    @WorkerThread
    fun buildAvailabilityMask(): String {
        // Calling this builds and caches the network map if it does not exist yet, so the mask
        // reflects blockNets and adapter loading at that moment.
        val registry = createNetworks()
        return NetworkRegistry.allNetworks()
            .map { if (registry[it] == null) '0' else '1' }
            .joinToString(separator = "")
    }

    @WorkerThread
    fun createNetworks(): Map<String, MediationAdapter> {
        // Once built, the cached map is returned as is, so settings changed after the first call
        // do not alter which adapters exist.
        networks?.let {
            return it
        }
        // blockNets is split on single spaces, so "A B" blocks A and B; with no such setting,
        // blocked stays null and nothing is filtered.
        val blocked = settings?.get("blockNets")?.split(' ')
        val result = ConcurrentHashMap<String, MediationAdapter>()
        for (network in NetworkRegistry.allNetworks()) {
            if (network.isEmpty()) continue
            if (blocked != null && blocked.contains(network)) {
                if (debugMode) {
                    Log.d("CAS", "Create [$network]: Network in black list")
                }
                continue
            }
            val loadResult = AdapterLoadResult.create(network)
            if (loadResult.isDisabled) continue
            if (loadResult.isFailed) {
                if (debugMode) {
                    Log.d("CAS", "Create [$network]: SDK Not Found")
                }
                continue
            }
            val mediation = loadResult.adapter
            if (mediation != null) {
                result[network] = mediation
            } else {
                if (debugMode) {
                    Log.d("CAS", "Create [$network]: Adapter Not Found")
                }
            }
        }
        if (debugMode) {
            Log.d("CAS", buildString {
                append("Create mediation:")
                result.forEach {
                    append("\n - ")
                    append(it.key)
                    append(": ")
                    // If getVersionAndVerify throws, only the version text is left out; the
                    // network stays in result.
                    try {
                        append(it.value.getVersionAndVerify())
                    } catch (ne: Throwable) {
                        // ignore
                    }
                }
            })
        }
        networks = result
        return result
    }

    fun hasNetwork(net: String): Boolean {
        return networks?.get(net) != null
    }

    fun dispatchMuteAdSounds(mute: Boolean) {
        ThreadScheduler.postWorker(MuteAdSoundsNotifier(mute))
    }

    fun applyNetworkSettings(info: NetworkConfig, adsData: AdsSettingsData, affectECPM: Int) {
        val network = getNetwork(info.info) ?: return

        // The appID is filled only when the adapter has none; AppLovin and MAX both take
        // applovin_app_id, and any other network keeps its empty value.
        if (network.appID.isEmpty()) {
            when (network.net) {
                "AdMob" -> adsData.admob_app_id
                "AppLovin" -> adsData.applovin_app_id
                "MAX" -> adsData.applovin_app_id
                "IronSource" -> adsData.ironsource_app_id
                else -> null
            }?.let { network.appID = it }
        }

        // Types 0, 1 and 2 index bEcpm, iEcpm, rEcpm and the adapter's adTypeECPM alike, and
        // affectECPM picks the column. A positive raw value is averaged with a nonzero existing
        // value (existing 2.0 and raw 4.0 give 3.0), or stored as is when the existing value is 0.
        // An out-of-range index or a raw value of 0 or below leaves the value unchanged.
        for (type in 0..2) {
            val rawEcpmArr = when (type) {
                0 -> adsData.bEcpm
                1 -> adsData.iEcpm
                2 -> adsData.rEcpm
                else -> continue
            }
            if (affectECPM < rawEcpmArr.size) {
                val raw = rawEcpmArr[affectECPM]
                if (raw > 0f) {
                    network.adTypeECPM[type] =
                        if (network.adTypeECPM[type] != 0f) (raw + network.adTypeECPM[type]) * 0.5f
                        else raw
                }
            }
        }

        // A failure here is only logged, so the appID and eCPM values written above stay applied.
        try {
            network.prepareSettings(info)
        } catch (e: Throwable) {
            if (debugMode) {
                Log.d("CAS", "Apply settings [${info.placementId}] with error: $e")
            }
        }
    }

    @WorkerThread
    fun getNetwork(net: String): MediationAdapter? {
        return createNetworks()[net]
    }

    fun buildBidRequest(settings: JSONObject, type: AdType): JSONObject {
        val resultJson = JSONObject()
        createNetworks().forEach {
            try {
                it.value.buildBiddingRequest(settings, type, resultJson)
            } catch (error: Throwable) {
                Log.e("CAS", "Catch Build bidding request ${it.value.net}:" + error.javaClass.name, error)
            }
        }
        // Each adapter adds its own entries to resultJson; when none did, the empty object is
        // returned rather than wrapped under adNetworks.
        if (resultJson.length() == 0) return resultJson
        val result = JSONObject()
        result.put("adNetworks", resultJson)
        return result
    }

    fun initSecondProcess(context: Context) {
        createNetworks().forEach {
            try {
                it.value.onInitSecondProcess(context)
            } catch (error: Throwable) {
                Log.e("CAS", "Catch Init second process ${it.value.net}:" + error.javaClass.name, error)
            }
        }
        // clear() empties the cached map but leaves it non-null, so later createNetworks calls
        // return the empty map instead of building it again.
        networks?.clear()
    }
}
