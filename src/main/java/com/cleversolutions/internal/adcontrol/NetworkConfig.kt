/*
 * Describes one network placement read by Gson from the fields net, label, settings (a JSON
 * string) and lvl, and exposes it through AdRequestData. placementId combines net and label.
 * optValue reads typed values from the settings JSON on every call, and returns the caller's demo
 * value when settings is "DEMO". optValueOr wraps optValue and turns any failure into a default
 * value.
 */
package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.IdNotFoundException
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class NetworkConfig(
    @SerializedName("net")
    private val net: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("settings")
    val settings: String = "",
    @SerializedName("lvl")
    var level: Int = 0
) : AdRequestData {

    /**
     * For example, net "AdMob" with label "x" gives "AdMob_x", and an empty label gives just
     * "AdMob".
     */
    override val placementId: String
        get() = if (label.isEmpty()) net else "${net}_$label"

    override val info: String
        get() = net

    override val isDemo: Boolean
        get() = settings == "DEMO"

    override fun toJson() = JSONObject(settings)

    /**
     * Equality compares only net and label; settings and level are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other is NetworkConfig && net == other.info && label == other.label
    }

    override fun toString(): String {
        return if (settings.isEmpty()) "$placementId with no data"
        else "$placementId with $settings"
    }

    override fun <R : Any> optValue(field: String, demo: R): R {
        if (isDemo)
            return demo
        // The settings string is parsed again on each call; opt returns null for a missing key,
        // which falls through to the exception below.
        val value = JSONObject(settings).opt(field)
        if (value != null) {
            // Convert the raw value to the type of the demo value; null, empty or non-positive values are rejected
            val result: Any? = when (demo) {
                is String -> value.takeIf { it != JSONObject.NULL }?.toString()?.takeIf { it.isNotEmpty() }
                is Int -> when (value) {
                    is Int -> value
                    is Number -> value.toInt()
                    else -> value.toString().toIntOrNull()
                }?.takeIf { it > 0 }
                is Long -> when (value) {
                    is Long -> value
                    is Number -> value.toLong()
                    else -> value.toString().toLongOrNull()
                }?.takeIf { it > 0L }
                is Float -> when (value) {
                    is Float -> value
                    is Number -> value.toFloat()
                    else -> value.toString().toFloatOrNull()
                }?.takeIf { it > 0f }
                is Double -> when (value) {
                    is Double -> value
                    is Number -> value.toDouble()
                    else -> value.toString().toDoubleOrNull()
                }?.takeIf { it > 0.0 }
                else -> null
            }
            // The demo value's type picks the conversion. With demo 0 and settings {"size":"250"},
            // the string parses to 250. A value of 0, -1 or "abc" yields null and ends in
            // IdNotFoundException.
            if (result != null) {
                @Suppress("UNCHECKED_CAST")
                return result as R
            }
        }
        throw IdNotFoundException(field)
    }

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    override fun <R : Any> optValueOr(field: String, demo: R, defVal: R): R {
        // Catching Throwable means a JSON parse error in settings also returns defVal, not only a
        // missing or rejected field.
        return try {
            optValue(field, demo)
        } catch (e: Throwable) {
            defVal
        }
    }

    companion object
}
