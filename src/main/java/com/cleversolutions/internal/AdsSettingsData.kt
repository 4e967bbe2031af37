package com.cleversolutions.internal

import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.google.gson.annotations.SerializedName

/**
 * Settings of a manager as the settings server sends them: the networks, the waterfall of each
 * ad type as indices into [providers], and the eCPM of each network per type.
 */
class AdsSettingsData(
    @SerializedName("providers")
    val providers: Array<NetworkConfig?> = emptyArray(),
    @SerializedName("Banner")
    val Banner: IntArray = IntArray(0),
    @SerializedName("Interstitial")
    val Interstitial: IntArray = IntArray(0),
    @SerializedName("Rewarded")
    val Rewarded: IntArray = IntArray(0),
    @SerializedName("bEcpm")
    val bEcpm: FloatArray = FloatArray(0),
    @SerializedName("iEcpm")
    val iEcpm: FloatArray = FloatArray(0),
    @SerializedName("rEcpm")
    val rEcpm: FloatArray = FloatArray(0),
    @SerializedName("banner_refresh")
    val banner_refresh: Int = -1,
    @SerializedName("inter_delay")
    val inter_delay: Int = -1,
    @SerializedName("privacy")
    val privacy: String? = null,
    @SerializedName("cancelNetLvl")
    val cancelNetLvl: Int = 0,
    @SerializedName("collectLvl")
    val collectLvl: Int = 0,
    @SerializedName("admob_app_id")
    val admob_app_id: String? = null,
    @SerializedName("applovin_app_id")
    val applovin_app_id: String? = null,
    @SerializedName("ironsource_app_id")
    val ironsource_app_id: String? = null,
    /**
     * The device's public address as the settings server sees it.
     */
    @SerializedName("ip")
    val ip: String? = null,
    @SerializedName("waterfallName")
    val waterfallName: String? = null,
    /**
     * Milliseconds an agent may take to load before it times out.
     */
    @SerializedName("loadTimeout")
    val loadTimeout: Long = 30000L,
    /**
     * Set once the settings are applied, or read from a fresh cache.
     */
    @SerializedName("actual")
    var actual: Boolean = false
)
