package com.cleversolutions.internal

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import androidx.annotation.RequiresPermission

/**
 * Connectivity state of the device, kept current by the system's default network callback.
 */
internal class NetworkState private constructor(@Volatile private var connected: Boolean) :
    ConnectivityManager.NetworkCallback() {

    /**
     * connected is volatile, since the callback writes it on the handler's thread and callers may
     * read it on any thread.
     */
    fun isReady(): Boolean = connected

    override fun onAvailable(network: Network) {
        connected = true
    }

    override fun onLost(network: Network) {
        connected = false
    }

    class Builder {
        /**
         * Reads the current state and follows its changes on [handler]'s thread.
         */
        @Suppress("DEPRECATION")
        @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        fun build(context: Context, handler: Handler): NetworkState {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The initial state is read once through the deprecated API; later changes come only
            // from the callback.
            val state = NetworkState(manager.activeNetworkInfo?.isConnected == true)
            manager.registerDefaultNetworkCallback(state, handler)
            return state
        }
    }
}
