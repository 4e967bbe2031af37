package com.cleversolutions.adapters.applovin

import android.app.Activity
import com.applovin.mediation.ads.MaxAdView
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The MAX formats, each through a manager whose only network is AppLovin in test ad mode (demo
 * ids), with the adapter the registry loads by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppLovinFormatsTest {
    /**
     * The single provider sits at index 0, which each test's one-entry waterfall intArrayOf(0)
     * points at. The "DEMO" settings select test ad mode ids.
     */
    private val providers = arrayOf<NetworkConfig?>(NetworkConfig("AppLovin", "", "DEMO", 0))
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * This runs before every test, so each manager starts from a registry that loads the adapter
     * by name again.
     */
    @Before
    fun loadAdaptersByName() = resetNetworks()

    @Test
    fun interstitialStartsTheSdkLoadsAndShowsWithItsCallbacks() {
        val loads = LoadEvents()
        val manager = startManager("maxInter", AdsSettingsData(providers = providers, Interstitial = intArrayOf(0)), loads, activity)
        waitFor { "loaded Interstitial" in loads.events }
        // A loaded interstitial means the SDK was started first.
        assertTrue(MediationRegistry.getNetwork("AppLovin")!!.isInitialized)

        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        // The order is checked, not just membership: shown, then complete, then closed.
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun rewardedShowsAndRewards() {
        val loads = LoadEvents()
        val manager = startManager("maxReward", AdsSettingsData(providers = providers, Rewarded = intArrayOf(0)), loads, activity)
        waitFor { "loaded Rewarded" in loads.events }

        val shows = ShowEvents()
        manager.showRewarded(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)
    }

    @Test
    fun bannerShowsInAContainerAndGoesOnHide() {
        val manager = startManager("maxBanner", AdsSettingsData(providers = providers, Banner = intArrayOf(0)), activity = activity)
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        val shows = ShowEvents()
        container.callback = shows
        container.load()
        waitFor { "shown" in shows.events }
        // The MAX view sits directly in the container at index 0, with no wrapper.
        assertTrue(container.getChildAt(0) is MaxAdView)

        container.hide()
        waitFor { "closed" in shows.events }
        // Hiding reports closed and also removes the view from the container.
        assertEquals(0, container.childCount)
    }
}
