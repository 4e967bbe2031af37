/*
 * When run, passes the mute-sounds flag fixed at construction to each initialized network in the
 * registry, and does nothing if the network map is null.
 */
package com.cleversolutions.internal.adcontrol

import android.util.Log

internal class MuteAdSoundsNotifier(
    private val muteAdSounds: Boolean
) : Runnable {

    override fun run() {
        MediationRegistry.networks?.forEach {
            // A network that throws is logged, and the remaining networks still get the flag.
            try {
                if(it.value.isInitialized) {
                    it.value.onMuteAdSoundsChanged(muteAdSounds)
                }
            } catch (e: Throwable) {
                Log.e("CAS", "Catch Build bidding request ${it.value.net}:${e.javaClass.name}", e)
            }
        }
    }
}
