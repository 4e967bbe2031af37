package com.cleversolutions.ads.mediation

import android.content.Context
import com.cleversolutions.ads.AdLoadCallback

/**
 * An App Open ad unit of a network.
 */
interface AppOpenAdAgent {

    /**
     * Loads an ad; [callback] is told the result once, with [com.cleversolutions.ads.AdType.None]
     * since app open ads are not a type of the manager.
     */
    fun loadAd(context: Context, callback: AdLoadCallback)
}
