package com.cleversolutions.internal.adcontrol

import com.cleversolutions.internal.AdsSettingsData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationRegistryTest {

    @Test
    fun networkSettingsAverageTheEcpmAndSetTheAppId() {
        val network = TestNetwork("AdMob")
        installNetworks(network)
        val config = NetworkConfig("AdMob", "", "DEMO", 0)
        MediationRegistry.applyNetworkSettings(config, AdsSettingsData(
            bEcpm = floatArrayOf(0f, 2f), iEcpm = floatArrayOf(0f, 4f), admob_app_id = "app"
        ), 1)
        MediationRegistry.applyNetworkSettings(config, AdsSettingsData(
            bEcpm = floatArrayOf(0f, 4f), iEcpm = floatArrayOf(0f, -1f), rEcpm = floatArrayOf(1f)
        ), 1)
        // Slot 1 of each array is read: banner (2 + 4) / 2 = 3; interstitial keeps 4 past the -1;
        // rewarded has no slot 1, so 0.
        assertArrayEquals(floatArrayOf(3f, 4f, 0f), network.adTypeECPM, 0f)
        // The second settings carry no app id and leave the first one's.
        assertEquals("app", network.appID)
    }
}
