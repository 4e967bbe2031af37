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
     * Value of [field] in the type of [demo], or [demo] itself for demo data; throws
     * [IdNotFoundException] when the field is missing or its value is rejected.
     */
    fun <R : Any> optValue(field: String, demo: R): R

    /**
     * As [optValue], or [defVal] on any failure.
     */
    fun <R : Any> optValueOr(field: String, demo: R, defVal: R): R
}
