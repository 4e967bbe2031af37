/*
 * Sends one bid request over HTTP, as a POST of the JSON body when postBody is set or as a GET
 * otherwise, and turns the outcome into a JSONObject or a BidError. Results never go to the
 * callback from the connection thread. Instead, deliver and deliverError wrap them in a fresh
 * BidRequest with an empty host and post it to the worker thread, where run finds the stored
 * result and calls onSuccess or onFailure. The same type thus serves as both network task and
 * result message, and run picks its role from which fields are set.
 */
package com.cleversolutions.internal.bidding

import androidx.annotation.BinderThread
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.ads.bidding.BidCallback
import com.cleversolutions.ads.bidding.BidError
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.adcontrol.MediationRegistry
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal class BidRequest(
    private val host: String,
    private val postBody: String,
    private val bid: BidError?,
    private val response: JSONObject?,
    private val callback: BidCallback?
) : Runnable {

    /**
     * The copy keeps the same callback, so the result reaches whoever started the request.
     */
    fun deliver(response: JSONObject) {
        ThreadScheduler.postWorker(BidRequest("",
            "", null, response, callback))
    }

    fun deliverError(error: BidError) {
        ThreadScheduler.postWorker(BidRequest("", "", error, null, callback))
    }

    @BinderThread
    private fun readError(connection: HttpURLConnection?): String? {
        return try {
            connection?.errorStream?.bufferedReader()?.use { it.readText() }
        } catch (e: Throwable) {
            Diagnostics.error("Read Request error", e)
            null
        }
    }

    @BinderThread
    private fun sendPost() {
        // Stays 0 when the failure happens before a status line is read, so a BidError code of 0
        // marks a transport-level error.
        var responseCode = 0
        var connection: HttpURLConnection? = null
        try {
            val host = target()
            val data = postBody.toByteArray()
            val connection = (host.openConnection() as HttpURLConnection).apply {
                // Assigning the outer variable inside apply lets the catch block read the error
                // stream and lets finally disconnect, even if a later step throws.
                connection = this
                allowUserInteraction = false
                connectTimeout = 10000
                readTimeout = 10000
                requestMethod = "POST"
                useCaches = false
                doInput = true
                doOutput = true
                setChunkedStreamingMode(0)
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept-Charset", "UTF-8")
                setRequestProperty("Content-Length", data.size.toString())
                setRequestProperty("x-openrtb-version", "2.5")
                setRequestProperty("User-Agent", "CAS/${AdsRuntime.version}")
                setRequestProperty("Accept-Language", "en-US")
            }
            connection.outputStream.let {
                (it as? BufferedOutputStream)?.use {
                    it.write(data)
                    it.flush()
                } ?: BufferedOutputStream(it).use {
                    it.write(data)
                    it.flush()
                }
            }
            responseCode = connection.responseCode
            if (responseCode != 200) {
                val errorDescription = readError(connection)
                // Status codes map to fixed messages: 204 gives NO_BID, 400 gives
                // INVALID_BID_ADVICE, and any other non-200 code gives UNEXPECTED_ERROR. The error
                // body is attached as JSON.
                val message = when (responseCode) {
                    204 -> "NO_BID"
                    400 -> "INVALID_BID_ADVICE"
                    else -> "UNEXPECTED_ERROR"
                }
                deliverError(BidError(responseCode,
                    message, errorDescription.parseJson()))
            } else {
                val responseString = connection.inputStream.bufferedReader().use { it.readText() }
                if (responseString.isEmpty()) {
                    deliverError(BidError(responseCode, "Empty bid response", null))
                } else {
                    // A body that is not valid JSON becomes a failure that carries the raw text in
                    // its message.
                    try {
                        val bid = JSONObject(responseString)
                        deliver(bid)
                    } catch (t: Throwable) {
                        deliverError(BidError(responseCode, "Invalid response: $responseString",
                            null))
                    }
                }
            }
        } catch (e: Throwable) {
            val errorDescription = readError(connection)
            deliverError(BidError(responseCode, e.toString(), errorDescription.parseJson()))
        } finally {
            connection?.disconnect()
        }
    }

    @BinderThread
    private fun sendGet() {
        var responseCode = 0
        var connection: HttpURLConnection? = null
        try {
            val host = target()
            connection = (host.openConnection() as HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
                allowUserInteraction = false
                useCaches = false
                setRequestProperty("Accept-Charset", "UTF-8")
                setRequestProperty("Content-length", "0")
                setRequestProperty("Accept-Language", "en-US")
                setRequestProperty("x-openrtb-version", "2.5")
                setRequestProperty("User-Agent", "CAS/${AdsRuntime.version}")
            }
            responseCode = connection.responseCode
            when (responseCode) {
                200 -> {
                    val responseString = connection.inputStream
                        .bufferedReader().use { it.readText() }
                    // A 200 body not starting with "{" is wrapped as {"data": body}. A body that
                    // starts with "{" but cannot be parsed throws, and the catch below reports it.
                    val bid = responseString.parseJson()
                    deliver(bid)
                }
                // Unlike the POST path, a 204 here counts as success, with the body
                // {"response":204}.
                204 -> {
                    val bid = JSONObject()
                    bid.put("response", responseCode)
                    deliver(bid)
                }
                else -> {
                    val errorDescription = readError(connection)
                    // Here the error body is used as plain text, not parsed as JSON, and falls
                    // back to "OK" when empty.
                    deliverError(BidError(responseCode,
                        errorDescription.orEmpty().ifEmpty { "OK" }, null))
                }
            }
        } catch (e: Throwable) {
            val errorDescription = readError(connection)
            deliverError(BidError(responseCode,
                e.toString(), errorDescription.parseJson()))
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * The request URL; the metadata "bidHost" (scheme, host and port, e.g. a stand-in bidder)
     * takes the place of the URL's own, keeping its path and query.
     */
    private fun target(): URL {
        val url = URL(host)
        // When settings are null or bidHost is empty, the URL is used as given.
        val bidHost = MediationRegistry.settings?.get("bidHost")
        return if (bidHost.isNullOrEmpty()) url else URL(URL(bidHost), url.file)
    }

    override fun run() {
        // Order matters: a stored response wins over a stored error, and only an instance with
        // neither and a non-empty host makes a network call.
        val response = response
        if (response != null) {
            callback?.onSuccess(response)
            return
        }
        val bid = bid
        if (bid != null) {
            callback?.onFailure(bid)
            return
        }
        if (host.isEmpty()) return
        if (postBody.isEmpty()) sendGet()
        else sendPost()
    }

    /**
     * Example: null or "" gives {}, "{\"a\":1}" is parsed, and "busy" gives {"data":"busy"}. Text
     * that starts with "{" but is not valid JSON throws JSONException.
     */
    private fun String?.parseJson(): JSONObject {
        return when {
            this == null || this.isEmpty() -> JSONObject()
            this.startsWith("{") -> JSONObject(this)
            else -> JSONObject().put("data", this)
        }
    }
}
