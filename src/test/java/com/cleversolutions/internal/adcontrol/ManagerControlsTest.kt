package com.cleversolutions.internal.adcontrol

import android.app.Activity
import com.cleversolutions.ads.AdEventListener
import com.cleversolutions.ads.android.AdsRuntime
import com.cleversolutions.basement.Analytics
import com.cleversolutions.internal.AdsSettingsData
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What an app controls on a started manager.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerControlsTest {

    @Test
    fun debugAndMuteChangesReachTheInitializedNetworksOnly() {
        val initialized = TestNetwork("AdMob")
        val idle = TestNetwork("Unity")
        installNetworks(initialized, idle)
        initialized.initialize()
        waitFor { initialized.isInitialized }
        val debug = !AdsRuntime.settings.debugMode
        AdsRuntime.settings.debugMode = debug
        AdsRuntime.settings.isMuted = !AdsRuntime.settings.isMuted
        waitFor { initialized.changes.size == 2 }
        assertEquals(listOf("debug $debug", "mute ${AdsRuntime.settings.isMuted}"), initialized.changes)
        assertTrue(idle.changes.isEmpty())
    }

    @Test
    fun eventListenersGetEachStatusOfTheAgents() {
        installNetworks(TestNetwork("AdMob"))
        val loads = LoadEvents()
        val manager = startManager("events", AdsSettingsData(
            providers = arrayOf(NetworkConfig("AdMob", "", "fill", 0)), Interstitial = intArrayOf(0)
        ), loads)
        val statuses = java.util.Collections.synchronizedList(ArrayList<String>())
        manager.eventListeners.add(AdEventListener { statuses.add(it.infoString) })
        manager.loadInterstitial()
        waitFor { statuses.isNotEmpty() }
        assertEquals("AdMob", statuses[0])
    }

    @Test
    fun analyticsEventsGoToTheAppHandlerElseToFirebase() {
        installNetworks()
        val events = java.util.Collections.synchronizedList(ArrayList<String>())
        Analytics.handler = Analytics.EventHandler { name, content -> events.add("$name ${content.getString("action")}") }
        val noFill = AdsSettingsData(collectLvl = 2)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        startManager("analytics", noFill).showInterstitial(activity, null)
        waitFor { events.isNotEmpty() }
        assertEquals("CAS_Fail ShowSkipped", events[0])

        Analytics.handler = null
        // The stand-in keeps the events of earlier tests in this JVM (their ad shows): drop them.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
        synchronized(firebase) { firebase.clear() }
        startManager("firebase", noFill).showInterstitial(activity, null)
        waitFor { synchronized(firebase) { firebase.isNotEmpty() } }
        assertEquals("CAS_Fail", firebase.last().first)
    }
}
