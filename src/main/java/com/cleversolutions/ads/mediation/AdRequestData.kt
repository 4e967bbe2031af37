package com.cleversolutions.ads.mediation

import org.json.JSONException
import org.json.JSONObject

/**
 * Ad request data
 */
interface AdRequestData {

    /**
     * Returned by infoId.
     */
    val placementId: String

    /**
     * Prefixes log lines and is saved per ad type after show, unless empty.
     */
    val info: String

    /**
     * Whether the data is the demo placeholder, for which optValue returns the demo value
     */
    val isDemo: Boolean

    /**
     * Request data as JSON
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject

    /**
     * Value for the key, or [defValue].
     */
    fun <R : Any> optValue(key: String, defValue: R): R

    /**
     * Value for the key, resolved with two values of the expected type.
     */
    fun <R : Any> optValueOr(key: String, defValue: R, fallback: R): R
}
