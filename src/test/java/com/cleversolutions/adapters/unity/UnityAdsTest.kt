package com.cleversolutions.adapters.unity

import android.app.Activity
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Unity's formats through the manager, with the adapter the registry loads by name.
 */
@RunWith(RobolectricTestRunner::class)
class UnityAdsTest {
    private val demo = NetworkConfig("Unity", "", "DEMO", 0)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() = resetNetworks()

    private fun loaded(id: String, type: AdType): AdsManager {
        val loads = LoadEvents()
        // Only Rewarded gets its own waterfall; any other type is loaded as an interstitial.
        val data = if (type == AdType.Rewarded) AdsSettingsData(providers = arrayOf(demo), Rewarded = intArrayOf(0))
        else AdsSettingsData(providers = arrayOf(demo), Interstitial = intArrayOf(0))
        val manager = startManager(id, data, loads)
        // The check uses AdType's text, e.g. "loaded Rewarded".
        waitFor { "loaded $type" in loads.events }
        return manager
    }

    private fun AdsManager.show(type: AdType): List<String> {
        val shows = ShowEvents()
        if (type == AdType.Rewarded) showRewarded(activity, shows) else showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        // Returns a copy, so events arriving after "closed" cannot change what the caller checks.
        return shows.events.toList()
    }

    @Test
    fun interstitialLoadsAndShowsWithItsCallbacks() {
        val manager = loaded("unityInterstitial", AdType.Interstitial)
        // The click is requested before the show so it happens within it.
        UnityAds.askClick()
        assertEquals(listOf("shown", "clicked", "complete", "closed"), manager.show(AdType.Interstitial))
    }

    @Test
    fun rewardedRewardsOnlyACompletedShow() {
        val manager = loaded("unityRewarded", AdType.Rewarded)
        assertEquals(listOf("shown", "complete", "closed"), manager.show(AdType.Rewarded))
        // The first show uses up the ad, so the second show waits for a new load.
        waitFor { manager.isAdReady(AdType.Rewarded) }
        // A skipped show ends without "complete", which is the event that grants the reward.
        UnityAds.askSkip()
        assertEquals(listOf("shown", "closed"), manager.show(AdType.Rewarded))
    }

    @Test
    fun aShowInvocationTimeoutIsIgnored() {
        val manager = loaded("unityTimeout", AdType.Interstitial)
        // A show timeout from the SDK does not fail the show; the show still runs to "closed".
        UnityAds.askShowTimeout()
        assertEquals(listOf("shown", "complete", "closed"), manager.show(AdType.Interstitial))
    }

    private fun bannerIn(manager: AdsManager): BannerContainer {
        // The provider is pointed at this activity before the container is built.
        SdkContext.holder.provider = contextProvider(activity)
        return BannerContainer(activity, BannerSizeProvider.BANNER, manager)
    }

    @Test
    fun bannerLoadsAndShowsInItsContainer() {
        val manager = startManager("unityBanner", AdsSettingsData(providers = arrayOf(demo), Banner = intArrayOf(0)))
        val container = bannerIn(manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        waitFor { "shown" in shows.events }
        // For Unity the container holds the SDK's BannerView directly.
        assertTrue(container.getChildAt(0) is BannerView)
    }

    /** The banner's first failure: its error and the seconds until its next try. */
    private fun bannerFailure(placementId: String): Pair<String, Long> {
        val settings = """{"gameId":"1000000","bannerId":"$placementId"}"""
        // The id includes the placement, so each call gets a manager of its own.
        val manager = startManager("unity $placementId", AdsSettingsData(
            providers = arrayOf(NetworkConfig("Unity", "", settings, 0)), Banner = intArrayOf(0)
        ))
        var failure: Pair<String, Long>? = null
        // Events without an error also arrive here. Only the first one that has an error is kept.
        manager.eventListeners.add(AdEventListener {
            val agent = it as MediationAgent
            val error = agent.lastError!!
            // Adding 500 rounds to the nearest second: elapsedTime -9700 gives 10200 / 1000 = 10,
            // and -9400 gives 9900 / 1000 = 9.
            if (failure == null && error.isNotEmpty()) failure = error to (500 - agent.elapsedTime) / 1000
        })
        bannerIn(manager).load()
        waitFor { failure != null }
        return failure!!
    }

    @Test
    fun noFillAndOtherErrorsRetryAfterTheirDelays() {
        // No fill retries after 10 s; the invalid-placement error retries after 120 s.
        assertEquals("No Fill" to 10L, bannerFailure("nofill"))
        assertEquals("NATIVE_ERROR: Invalid placement id" to 120L, bannerFailure("bad id"))
    }
}
