package com.cleversolutions.adapters.admob

import android.app.Activity
import com.cleversolutions.AEvent
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.LastPageAdContent
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.ThreadScheduler
import com.cleversolutions.internal.AdsSettingsData
import com.cleversolutions.internal.BannerContainer
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.BidController
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.MediationRegistry
import com.cleversolutions.internal.adcontrol.NetworkConfig
import com.cleversolutions.internal.adcontrol.ShowEvents
import com.cleversolutions.internal.adcontrol.TestNetwork
import com.cleversolutions.internal.adcontrol.resetNetworks
import com.cleversolutions.internal.adcontrol.setNetwork
import com.cleversolutions.internal.adcontrol.startManager
import com.cleversolutions.internal.adcontrol.waitFor
import com.cleversolutions.internal.bidding.BidManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The ad jobs through AdMob: the registry loads AdMobAdapter by name, its agents load and show
 * the Google Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AdMobJobsTest {

    /**
     * A getter, so each use builds a new activity.
     */
    private val activity: Activity get() = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        resetNetworks()
        // With no delay, interstitials can show back to back. The settings are global, so tearDown
        // restores them.
        AdsRuntime.settings.setInterDelay(0)
    }

    @After
    fun tearDown() {
        AdsRuntime.settings.setInterDelay(0)
        AdsRuntime.settings.setBannerRefresh(30)
        // Restores network availability in case a test changed it.
        setNetwork(true)
    }

    /**
     * The array element type is nullable to match the providers parameter.
     */
    private fun admob(settings: String = "DEMO") = arrayOf<NetworkConfig?>(NetworkConfig("AdMob", "", settings, 0))

    @Test
    fun interstitialShowsWithItsCallbacksThenCoolsDownAndRefusesASecondShow() {
        val loads = LoadEvents()
        val manager = startManager("admobInter", AdsSettingsData(providers = admob(),
            Interstitial = intArrayOf(0), iEcpm = floatArrayOf(1f)), loads)
        waitFor { manager.isAdReady(AdType.Interstitial) }
        assertEquals("loaded Interstitial", loads.events.first())

        // Makes the next show report a click, hence "clicked" in the expected events.
        InterstitialAd.clickNextShow()
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "clicked", "complete", "closed"), shows.events)

        // After the close, the next interstitial has to load again before it can be shown.
        waitFor { manager.isAdReady(AdType.Interstitial) }
        val first = ShowEvents()
        val second = ShowEvents()
        manager.showInterstitial(activity, first)
        // Asked while the first is still displayed, so the second show fails at once.
        manager.showInterstitial(activity, second)
        waitFor { "closed" in first.events }
        assertEquals(listOf("failed: Another ad is already displayed"), second.events)

        // A 30 s interval right after a show is never passed, so the next show is refused.
        AdsRuntime.settings.setInterDelay(30)
        val cooled = ShowEvents()
        manager.showInterstitial(activity, cooled)
        waitFor { cooled.events.isNotEmpty() }
        assertEquals(listOf("failed: Interval between impressions is not passed"), cooled.events)
    }

    @Test
    fun rewardedGivesItsRewardAndFallsBackToAnInterstitialWithoutFill() {
        val manager = startManager("admobReward", AdsSettingsData(providers = admob(),
            Rewarded = intArrayOf(0), rEcpm = floatArrayOf(1f)))
        waitFor { manager.isAdReady(AdType.Rewarded) }
        val shows = ShowEvents()
        manager.showRewarded(activity, shows)
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)

        val loads = LoadEvents()
        // The "nofill" reward unit never fills. showRewarded then falls back to the loaded
        // interstitial and still completes.
        val fallback = startManager("admobFallback", AdsSettingsData(
            providers = admob("{\"inter\":\"ca-app-pub-1/1\",\"reward\":\"nofill\"}"),
            Interstitial = intArrayOf(0), Rewarded = intArrayOf(0)), loads)
        waitFor { "failed Rewarded: No Fill" in loads.events && "loaded Interstitial" in loads.events }
        val fallbackShows = ShowEvents()
        fallback.showRewarded(activity, fallbackShows)
        waitFor { "closed" in fallbackShows.events }
        assertEquals(listOf("shown", "complete", "closed"), fallbackShows.events)
    }

    @Test
    fun bannersShowTheAdViewInTheirContainerRefreshAndHide() {
        // A 1 s refresh lets the replacement view appear within waitFor.
        AdsRuntime.settings.setBannerRefresh(1)
        val manager = startManager("admobBanner", AdsSettingsData(providers = admob(), Banner = intArrayOf(0)))
        for (size in listOf(BannerSizeProvider.BANNER, BannerSizeProvider.MEDIUM_RECTANGLE)) {
            val container = BannerContainer(activity, size, manager)
            val shows = ShowEvents()
            container.callback = shows
            container.load()
            waitFor { container.childCount == 1 }
            val view = container.getChildAt(0) as AdView
            // The ad view takes the height of the requested size.
            assertEquals(size.height, view.adSize.height)
            // A different view in the same single slot means the banner refreshed.
            waitFor { container.childCount == 1 && container.getChildAt(0) !== view }
            container.hide()
            waitFor { container.childCount == 0 }
            // Two "shown" events, one for the first load and one for the refresh, then "closed"
            // from hide.
            assertEquals(listOf("shown", "shown", "closed"), shows.events)
        }
    }

    @Test
    fun appOpenAdLoadsAndCallsBack() {
        val manager = startManager("admobAppOpen", AdsSettingsData(providers = admob()))
        MediationRegistry.isDemoAd = false
        val adapter = MediationRegistry.getNetwork("AdMob")!!
        val loads = LoadEvents()
        adapter.initAppOpenAd("ca-app-pub-1/1", manager)!!.loadAd(activity, loads)
        adapter.initAppOpenAd("nofill", manager)!!.loadAd(activity, loads)
        waitFor { loads.events.size == 2 }
        // The order relies on the filling unit answering before the "nofill" one.
        assertEquals(listOf("loaded None", "failed None: No Fill"), loads.events)
    }

    /**
     * Starts a manager with an AdMob interstitial bid unit, whose line items are the price steps
     * of AEvent before the ad (by default three), and a waterfall network at 3.0 with the
     * settings, and loads an interstitial: the bid goes first, with no waterfall ad ready, so at
     * floor 0.
     */
    private fun loadWithPriceSteps(id: String, adUnit: String, waterfall: String, vararg steps: String): Pair<AdsManager, BiddingAgent> {
        // With no steps given, three default steps are used.
        MobileAds.putLineItems(adUnit, AEvent::class.java.name, *steps.ifEmpty {
            arrayOf("{\"cpm\":6,\"next\":4}", "{\"cpm\":4,\"next\":2}", "{\"cpm\":2}") })
        MediationRegistry.createNetworks()
        // Unity is replaced with a test network, so [waterfall] ("fill" or "nofill") decides
        // whether the waterfall ad loads.
        MediationRegistry.networks!!["Unity"] = TestNetwork("Unity")
        ThreadScheduler.init(RuntimeEnvironment.getApplication())
        val manager = startManager(id, AdsSettingsData(
            providers = arrayOf(NetworkConfig("AdMob", "", "{\"inter_rtb\":\"$adUnit\"}", 0),
                NetworkConfig("Unity", "", waterfall, 0)),
            Interstitial = intArrayOf(0, 1), iEcpm = floatArrayOf(0f, 3f)))
        // Reads the private biddingPool field by reflection; renaming that field breaks these
        // tests.
        val pool = BidController::class.java.getDeclaredField("biddingPool").apply { isAccessible = true }
        // single() fails unless AdMob is the only bid unit.
        val unit = (pool.get(manager.getController(AdType.Interstitial)) as BidManager).bidItems.single()
        manager.loadInterstitial()
        return manager to unit as BiddingAgent
    }

    /**
     * Shows an interstitial; returns the revenue of the ad shown: its price less the 10% the
     * display takes off.
     */
    private fun showInterstitial(manager: AdsManager): Double {
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        waitFor { "closed" in shows.events }
        // single() fails unless exactly one ad was shown.
        return shows.cpms.single()
    }

    @Test
    fun withNoWaterfallAdTheBidWinsAtThePriceOfItsSteps() {
        val (manager, unit) = loadWithPriceSteps("admobStepsWin", "ca-app-pub-20/1", "nofill")
        waitFor { manager.isAdReady(AdType.Interstitial) }
        // The bid from the three default steps is 1.0, shown at 0.9 after the 10% taken off.
        assertEquals(1.0, unit.cpm, 0.0001)
        assertEquals(0.9, showInterstitial(manager), 0.0001)
    }

    @Test
    fun aStepWithoutAPriceGoesOnHalfWayDown() {
        // 6 with next 4 sets the step to 5; a step without a price then lowers it by half the gap.
        val (manager, unit) = loadWithPriceSteps("admobStepsNoPrice", "ca-app-pub-20/3", "nofill",
            "{\"cpm\":6,\"next\":4}", "{}")
        waitFor { manager.isAdReady(AdType.Interstitial) }
        assertEquals(4.5, unit.cpm, 0.0001)
    }

    @Test
    fun aStepBelowTheReadyWaterfallAdStopsTheBidAndTheWaterfallAdShows() {
        val (manager, unit) = loadWithPriceSteps("admobStepsLose", "ca-app-pub-20/2", "fill")
        // The first bid, 1.0, loses to the waterfall ad at 3.0, which is the next bid's floor.
        waitFor { manager.isAdReady(AdType.Interstitial) && !unit.hasBid }
        // The next bid's floor is the ready waterfall ad at 3.0.
        manager.loadInterstitial()
        waitFor { unit.agent?.lastError == "Price is too low or No Fill" }
        assertFalse(unit.hasBid)
        // The waterfall ad shows: 3.0 less 10% is 2.7.
        assertEquals(2.7, showInterstitial(manager), 0.0001)
    }

    @Test
    fun aShownBidAdReportsTheBidsPriceAndItsAccuracy() {
        // Line items are set for the banner unit only; the rewarded unit "ca-app-pub-35/1" has
        // none.
        MobileAds.putLineItems("ca-app-pub-34/1", AEvent::class.java.name,
            "{\"cpm\":6,\"next\":4}", "{\"cpm\":4,\"next\":2}", "{\"cpm\":2}")
        val manager = startManager("admobBidRevenue", AdsSettingsData(providers = admob(
            "{\"banner_rtb\":\"ca-app-pub-34/1\",\"reward_rtb\":\"ca-app-pub-35/1\"}"),
            Banner = intArrayOf(0), Rewarded = intArrayOf(0)))
        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        val banner = ShowEvents()
        container.callback = banner
        container.load()
        waitFor { banner.cpms.isNotEmpty() }
        // The bid, 1.0, less the 10% the display takes off.
        assertEquals(0.9, banner.cpms.first(), 0.0001)

        // Without line items the price is unknown: the bid is 500 at accuracy 2, which reports no revenue.
        waitFor { manager.isAdReady(AdType.Rewarded) }
        val rewarded = ShowEvents()
        manager.showRewarded(activity, rewarded)
        waitFor { "closed" in rewarded.events }
        assertEquals(listOf(0.0), rewarded.cpms)
    }

    @Test
    fun withNoFillTheAppsLastPageAdShowsForInterstitialAndBanner() {
        val loads = LoadEvents()
        val manager = startManager("admobLastPage", AdsSettingsData(
            providers = admob("{\"inter\":\"nofill\",\"banner\":\"nofill\"}"),
            Interstitial = intArrayOf(0), Banner = intArrayOf(0)), loads)
        // Set before the interstitial load, so the no-fill waterfall ends with the app's own ad.
        manager.setLastPageAd(LastPageAdContent("Our app", "Try it", "https://example.com"))
        manager.loadInterstitial()
        waitFor { "loaded Interstitial" in loads.events }
        val shows = ShowEvents()
        manager.showInterstitial(activity, shows)
        // The app's own interstitial is a Dialog. Dismissing it is what reports "closed".
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { "closed" in shows.events }
        assertEquals(listOf("shown", "complete", "closed"), shows.events)

        val container = BannerContainer(activity, BannerSizeProvider.BANNER, manager)
        container.load()
        waitFor { container.isLastPageShown }
        // The banner child is the app's own view, not an AdView.
        assertFalse(container.getChildAt(0) is AdView)
    }
}
