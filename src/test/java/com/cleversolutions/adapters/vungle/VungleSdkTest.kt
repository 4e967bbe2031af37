package com.cleversolutions.adapters.vungle

import android.content.Context
import com.cleversolutions.internal.adcontrol.waitFor
import com.vungle.warren.AdConfig
import com.vungle.warren.InitCallback
import com.vungle.warren.ServiceLocator
import com.vungle.warren.V
import com.vungle.warren.Vungle
import com.vungle.warren.error.a_2
import com.vungle.warren.model.Cookie
import com.vungle.warren.model.u
import com.vungle.warren.persistence.Repository
import com.vungle.warren.w
import com.vungle.warren.z
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The project's Vungle SDK tasks (com.vungle.warren), run from the calls an app or the adapters
 * make on the Vungle stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VungleSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Callbacks add to this list while the test thread reads it, so it is synchronized.
     */
    private val events = java.util.Collections.synchronizedList(ArrayList<String>())

    private fun init(appId: String = "app") {
        // The list is cleared, so afterwards it starts with either "init" or "init failed".
        events.clear()
        Vungle.init(appId, app, object : InitCallback {
            override fun onSuccess() {
                events.add("init")
            }

            override fun onError(error: a_2) {
                events.add("init failed")
            }
        })
        // Both callbacks add an entry, so a failed init also ends the wait.
        waitFor { events.isNotEmpty() }
    }

    private fun listener(name: String) = object : V {
        override fun onAdLoad(placement: String) {
            events.add("$name loaded")
        }

        override fun onError(placement: String, error: a_2) {
            events.add("$name failed ${error.a()}")
        }
    }

    private fun load(placement: String, markup: String? = null, size: AdConfig.AdSize? = null) {
        events.clear()
        // With no size given, the AdConfig stays as constructed.
        Vungle.loadAd(placement, markup, AdConfig().apply { size?.let { a(it) } }, listener(placement))
        // Ends on the first event named after the placement, whether it is a load or an error.
        waitFor { events.any { it.startsWith(placement) } }
    }

    /**
     * Each load task logs "Loading <placement>, reason <n>". The comma keeps "ad" from also
     * matching "adX".
     */
    private fun loadings(placement: String) =
        ShadowLog.getLogsForTag(Vungle.TAG).map { it.msg }.filter { it.startsWith("Loading $placement,") }

    private fun repository() = ServiceLocator.a(app).a(Repository::class.java)

    @Test
    fun canPlayAdAnswersThroughCanPlayAdTask() {
        // With an empty app id, canPlayAd answers false even before any load.
        init("")
        assertFalse(Vungle.canPlayAd("ad", null))
        init()
        load("invalid")
        assertFalse(Vungle.canPlayAd("invalid", null))
        load("mrec", size = AdConfig.AdSize.VUNGLE_MREC)
        assertTrue(Vungle.canPlayAd("mrec", null))
        // Reloading "mrec" without the MREC size leaves it unplayable.
        load("mrec")
        assertFalse(Vungle.canPlayAd("mrec", null))
        load("bid", markup = "event1")
        assertFalse(Vungle.canPlayAd("bid", null))
        // A placement loaded with markup plays only when asked with that same markup.
        assertTrue(Vungle.canPlayAd("bid", "event1"))
    }

    @Test
    fun incentivizedTextsAreSavedInTheCookieWithEmptyOnesAsEmpty() {
        init()
        // Both null and "" are read back from the cookie as "".
        Vungle.setIncentivizedFields("user", "Title", null, "", "Close")
        waitFor { repository().a("incentivizedTextSetByPub", Cookie::class.java).get() != null }
        val cookie = repository().a("incentivizedTextSetByPub", Cookie::class.java).get()
        assertEquals(listOf("Title", "", "", "Close", "user"),
            listOf("title", "body", "continue", "close", "userID").map { cookie.getString(it) })
    }

    @Test
    fun aRequestOfARunningPlacementMergesIntoIt() {
        init()
        Vungle.loadAd("ad", null, AdConfig(), listener("first"))
        Vungle.loadAd("ad", null, AdConfig(), listener("second"))
        // Three events: the init plus one load per listener. Only one load task is logged.
        waitFor { events.size == 3 }
        assertEquals(listOf("init", "first loaded", "second loaded"), events)
        assertEquals(1, loadings("ad").size)
    }

    @Test
    fun storedPlacementsAreQueuedAtInitThenJoinedOrFlushedWithCode25() {
        init()
        load("joined")
        load("flushed")
        init()
        load("joined")
        // "flushed" is logged twice: once for its own load, once with reason 25 after the second
        // init.
        waitFor { loadings("flushed").size == 2 }
        // The load of "joined" after the second init adds no third entry, so it joins the queued
        // one.
        assertEquals(listOf("Loading joined, reason 0", "Loading joined, reason 0"), loadings("joined"))
        assertEquals("Loading flushed, reason 25", loadings("flushed").last())
    }

    @Test
    fun aNewBannerSizeUpdatesAStoredHeaderBiddingBannerPlacement() {
        init()
        // Two placements in two sizes make four requests. With the init that gives the five events
        // awaited below.
        for (size in listOf(AdConfig.AdSize.BANNER, AdConfig.AdSize.BANNER_LEADERBOARD)) {
            z.a("bidBanner", "event", w(size), listener("bidBanner"))
            z.a("banner", null, w(size), listener("banner"))
        }
        waitFor { events.size == 5 }
        // The placement sent with "event" keeps the later size, while the one sent without keeps
        // the first.
        assertEquals(AdConfig.AdSize.BANNER_LEADERBOARD, repository().a("bidBanner", u::class.java).get().b())
        assertEquals(AdConfig.AdSize.BANNER, repository().a("banner", u::class.java).get().b())
    }

    @Test
    fun aSuccessfulReportCallSavesTheReportedState() {
        init()
        val prefs = app.getSharedPreferences("com.vungle.sdk", Context.MODE_PRIVATE)
        // The test passes once the flag appears in the "com.vungle.sdk" preferences.
        waitFor { prefs.getBoolean("reported", false) }
    }
}
