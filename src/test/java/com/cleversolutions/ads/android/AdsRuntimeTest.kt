package com.cleversolutions.ads.android

import com.cleversolutions.ads.AdType
import com.cleversolutions.internal.SettingsStore
import com.cleversolutions.internal.adcontrol.AdsManager
import com.cleversolutions.internal.adcontrol.LoadEvents
import com.cleversolutions.internal.adcontrol.contextProvider
import com.cleversolutions.internal.adcontrol.setNetwork
import com.cleversolutions.internal.adcontrol.waitFor
import com.cleversolutions.server.SettingsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start of the library as an app starts it, and the settings it starts with.
 */
@RunWith(RobolectricTestRunner::class)
class AdsRuntimeTest {
    /**
     * Each result is "<success> <error>", so a success with no error reads "true null".
     */
    private val results = java.util.Collections.synchronizedList(ArrayList<String>())
    private val builder = AdsRuntime.createBuilder()
        .setInitializationListener { success, error -> results.add("$success $error") }

    @After
    fun online() = setNetwork(true)

    @Test
    fun testAdModeStartsWithTheDefaultSettings() {
        val manager = builder.setCustomParameter("testAdMode", "1").setUserId("user").build(contextProvider())
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("true null"), results)
        assertSame(manager, AdsRuntime.manager)
        assertEquals("user", com.cleversolutions.internal.adcontrol.MediationRegistry.sessionId)
        // Test ad mode uses the default provider list, not a server's.
        assertEquals(SettingsStore.defaultSettings().providers.size, (manager as AdsManager).settings.providers.size)
    }

    @Test
    fun initializeWithAnActivityStartsTheManager() {
        val before = runCatching { AdsRuntime.manager }.getOrNull()
        AdsRuntime.initialize(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        // AdsRuntime.manager is read through runCatching because it may throw before any manager
        // exists. The wait needs a new manager whose settings are actual.
        waitFor { runCatching { AdsRuntime.manager }.getOrNull().let { it !== before && (it as AdsManager).settings.actual } }
        // With no id given, the manager id is the package name.
        assertEquals(RuntimeEnvironment.getApplication().packageName, AdsRuntime.manager.getManagerId())
    }

    @Test
    fun remoteSettingsReachTheManagerAndTheCache() {
        // The server keys settings by the manager id, which is the package name here.
        SettingsServer().use { server ->
            val id = RuntimeEnvironment.getApplication().packageName
            server.put(id, """{"providers":[{"net":"AdMob","label":"","settings":"{}","lvl":0}],
                |"Interstitial":[0],"iEcpm":[1.5],"inter_delay":30}""".trimMargin())
            val manager = builder.setCustomParameter("settingsUrl", server.url()).build(contextProvider()) as AdsManager
            waitFor { manager.settings.providers.size == 1 }
            // 1.5 is the iEcpm value put on the server above.
            assertEquals(1.5f, manager.settings.iEcpm[0])
            // The server's inter_delay of 30 becomes the interstitial interval.
            assertEquals(30, AdsRuntime.settings.getInterstitialInterval())
            // The settings are also cached under the same id and marked actual.
            val cached = SettingsStore.load(RuntimeEnvironment.getApplication(), id)
            assertEquals(true, cached.actual)
            assertEquals("AdMob", cached.providers[0]?.info)
        }
    }

    @Test
    fun anOfflineStartReportsNoNetworkThenLoadsTheServerSettingsOnceOnline() {
        SettingsServer().use { server ->
            val id = RuntimeEnvironment.getApplication().packageName
            server.put(id, """{"providers":[{"net":"AdMob","label":"","settings":"{}","lvl":0}],"Interstitial":[0]}""")
            setNetwork(false)
            val manager = builder.setCustomParameter("settingsUrl", server.url()).build(contextProvider()) as AdsManager
            waitFor { results.isNotEmpty() }
            // The offline start reports failure first. A second result arrives once the network
            // returns.
            assertEquals("false No network", results[0])
            setNetwork(true)
            waitFor { results.size == 2 && manager.settings.providers.size == 1 }
            assertEquals("true null", results[1])
            assertEquals("AdMob", SettingsStore.load(RuntimeEnvironment.getApplication(), id).providers[0]?.info)
        }
    }

    @Test
    fun aDisabledTypeRejectsALoadWithManagerDisabled() {
        val manager = builder.setCustomParameter("testAdMode", "1").build(contextProvider())
        val loads = LoadEvents()
        manager.loadCallbacks.add(loads)
        manager.setTypeEnabled(AdType.Interstitial, false)
        manager.loadInterstitial()
        // Ads that loaded before the type was disabled may come first.
        val rejected = "failed Interstitial: " + SettingsStore.getErrorMessage(1002)
        // The check is for presence, not first place, since earlier loads may come before it.
        waitFor { rejected in loads.events }
    }
}
