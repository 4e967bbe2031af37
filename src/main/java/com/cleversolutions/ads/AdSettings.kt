package com.cleversolutions.ads

/**
 * Settings shared by all ad units.
 */
interface AdSettings {

    /**
     * Debug output of the SDK and of the networks.
     */
    var debugMode: Boolean

    /**
     * Mute the sounds of the ads; initialized networks are told of each change.
     */
    var isMuted: Boolean

    /**
     * Whether analytics is on; settable at any time.
     */
    var isAnalyticsEnabled: Boolean

    var isCallbacksOnMainThread: Boolean

    /**
     * Seconds between two interstitial impressions.
     */
    fun getInterstitialInterval(): Int

    /**
     * Pairs with getInterstitialInterval; the value is in seconds.
     */
    fun setInterDelay(seconds: Int)

    /**
     * Seconds a banner is shown before the next one loads.
     */
    fun getRefreshInterval(): Int

    /**
     * Pairs with getRefreshInterval; the value is in seconds.
     */
    fun setBannerRefresh(seconds: Int)

    /**
     * Whether a rewarded show falls back to an interstitial when no rewarded ad is ready.
     */
    fun isRewardedFallbackEnabled(): Boolean

    /**
     * 0 - undefined, 1 - child-directed, 2 - not child-directed.
     */
    fun getCoppaStatus(): Int
}
