package com.cleversolutions.internal

import com.cleversolutions.ads.AdSettings
import com.cleversolutions.internal.adcontrol.MediationRegistry

internal class AdSettingsImpl : AdSettings {
    private var interstitialInterval = 0
    /**
     * Seconds; in BannerContainer.show a value of 0 or less schedules no banner refresh.
     */
    private var refreshInterval = 30

    override var debugMode: Boolean
        get() = MediationRegistry.debugMode
        set(value) {
            MediationRegistry.debugMode = value
        }

    override var isMuted = false
        set(value) {
            // Dispatched only on a real change, so setting the same value again does nothing.
            if (field != value) {
                field = value
                MediationRegistry.dispatchMuteAdSounds(value)
            }
        }

    override var isAnalyticsEnabled = true

    override var isCallbacksOnMainThread = true

    override fun getInterstitialInterval(): Int = interstitialInterval

    override fun setInterDelay(seconds: Int) {
        interstitialInterval = seconds
    }

    override fun getRefreshInterval(): Int = refreshInterval

    override fun setBannerRefresh(seconds: Int) {
        refreshInterval = seconds
    }

    override fun isRewardedFallbackEnabled(): Boolean = true

    override fun getCoppaStatus(): Int = 0
}
