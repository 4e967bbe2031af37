package com.cleversolutions.ads

import android.app.Activity
import com.cleversolutions.basement.LinkedStack

/**
 * A mediation manager of one app id: loads and shows its ad types.
 */
interface MediationManager {

    /**
     * Callbacks told of each load result, the last added first.
     */
    val loadCallbacks: LinkedStack<AdLoadCallback>

    fun getManagerId(): String

    /**
     * The banner size that [isAdReady] checks for [AdType.Banner].
     */
    fun getAdSize(): BannerSizeProvider

    /**
     * Loads the settings and starts the mediation.
     */
    fun start()

    /**
     * Counterpart of start.
     */
    fun stop()

    fun isTypeEnabled(type: AdType): Boolean

    fun setTypeEnabled(type: AdType, enabled: Boolean)

    fun loadInterstitial()

    fun loadRewarded()

    /**
     * For banners the check uses the size from getAdSize.
     */
    fun isAdReady(type: AdType): Boolean

    /**
     * The callback is nullable, so a show can run without a listener.
     */
    fun showInterstitial(activity: Activity, callback: AdCallback?)

    fun showRewarded(activity: Activity, callback: AdCallback?)

    fun loadCallback(callback: AdCallback)

    /**
     * Null is accepted.
     */
    fun setLastPageAd(content: LastPageAdContent?)

    /**
     * Info of the last ad shown of the type.
     */
    fun lastInfoKey(type: AdType): String
}
