package com.cleversolutions.internal.bidding

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.adcontrol.MediationRegistry
import org.json.JSONObject
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Calendar
import java.util.Locale
import java.util.UUID

/**
 * Device and app information for OpenRTB bid requests. Text values are JSON-escaped, so they can
 * be written into a request body as they are.
 */
class DeviceInfo {
    /**
     * Held JSON-escaped. The [ip] getter hides it only when consent is false; a null consent keeps
     * it.
     */
    private var address = ""

    /**
     * IP address of the device: the one the settings server saw, else a local one; empty when
     * the user opted out of consent.
     */
    val ip: String
        get() = if (MediationRegistry.consent == false) "" else address

    var appName = ""
        private set
    var appVersion = ""
        private set
    var userAgent = ""
        private set
    var advertisingId = ""
        private set
    var carrier = ""
        private set

    /**
     * OpenRTB device type: 4 phone, 5 tablet.
     */
    var deviceType = 4
        private set

    /**
     * Read once, when the object is built.
     */
    val manufacturer: String = Build.MANUFACTURER.orEmpty().jsonSafe()
    val model: String = Build.MODEL.orEmpty().jsonSafe()
    val osVersion: String = Build.VERSION.RELEASE.orEmpty().jsonSafe()

    /**
     * OpenRTB geo object of the device locale.
     */
    val geo: String
        get() = JSONObject().put("country", countryCode()).put("type", 2).toString()

    /**
     * Extra fields of the app object, each followed by a comma.
     */
    val appFields: String
        get() = "\"ext\":{\"sdk\":\"CAS\",\"sdkver\":\"${AdsRuntime.version.jsonSafe()}\"},"

    /**
     * Extra fields of the request object, each followed by a comma; a new transaction id each time.
     */
    val requestFields: String
        get() = "\"source\":{\"tid\":\"${UUID.randomUUID()}\"},"

    /**
     * Reads the app and device values, and the IP address from [settings].
     */
    fun init(context: Context, settings: AdsSettingsData) {
        // A dotted IPv4 string from localAddress has only digits and dots, so it needs no
        // escaping.
        address = settings.ip?.jsonSafe() ?: localAddress()
        // Both values share one try. If getPackageInfo throws, appName is already set and
        // appVersion keeps its previous value, which is empty on the first call.
        try {
            appName = context.applicationInfo.loadLabel(context.packageManager).toString().jsonSafe()
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty().jsonSafe()
        } catch (e: Throwable) {
            Diagnostics.handle(e, "Read app info")
        }
        // Falls back to the http.agent property when the WebView call throws. It is empty when
        // neither gives a value.
        userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            System.getProperty("http.agent")
        }.orEmpty().jsonSafe()
        carrier = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.networkOperatorName.orEmpty().jsonSafe()
        } catch (e: Throwable) {
            ""
        }
        // Only the size bits are kept. LARGE and the larger XLARGE both count as a tablet.
        val screenLayout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        deviceType = if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) 5 else 4
        // Empty when Play services are absent or the call fails.
        advertisingId = readAdvertisingId(context).jsonSafe()
    }

    /**
     * OpenRTB connection type: 0 unknown, 1 ethernet, 2 wifi, 3 cellular.
     */
    @Suppress("DEPRECATION")
    fun getConnectionType(context: Context): Int {
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // A null manager or no active network gives 0, the same as any other network type.
            when (manager?.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_ETHERNET -> 1
                ConnectivityManager.TYPE_WIFI -> 2
                ConnectivityManager.TYPE_MOBILE -> 3
                else -> 0
            }
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Screen size in pixels.
     */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * OpenRTB user object with the year of birth and gender the app set.
     */
    fun createUserJson(): JSONObject {
        val user = JSONObject()
        val data = AdsRuntime.config
        // Current year minus age, so the year may be off by one. An age of 0 or less leaves "yob"
        // out.
        if (data.age > 0) user.put("yob", Calendar.getInstance().get(Calendar.YEAR) - data.age)
        // Any gender value other than 1 or 2 leaves "gender" out.
        when (data.gender) {
            1 -> user.put("gender", "M")
            2 -> user.put("gender", "F")
        }
        return user
    }

    private fun countryCode(): String {
        return try {
            // Throws when the locale has no three-letter country code; that case gives an empty
            // country.
            Locale.getDefault().isO3Country
        } catch (e: Throwable) {
            ""
        }
    }

    private fun localAddress(): String {
        return try {
            // Takes the first non-loopback IPv4 address across all interfaces. It is empty when
            // there is none or the listing throws.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress.orEmpty()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Reads the id through Google Play services when the app has them.
     */
    private fun readAdvertisingId(context: Context): String {
        return try {
            // Reflection avoids a compile-time dependency on Play services. getAdvertisingIdInfo
            // is static, hence invoke(null). It throws on the main thread, which here yields an
            // empty id.
            val client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            val info = client.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context)
            info?.javaClass?.getMethod("getId")?.invoke(info) as? String ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    private fun String.jsonSafe(): String {
        // quote escapes the text and adds surrounding quotes, which are cut off. For example, a"b
        // becomes "a\"b" and then a\"b.
        val quoted = JSONObject.quote(this)
        return quoted.substring(1, quoted.length - 1)
    }
}
