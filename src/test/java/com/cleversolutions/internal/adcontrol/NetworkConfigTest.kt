package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.mediation.IdNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkConfigTest {

    @Test
    fun demoSettingsGiveTheDemoValue() {
        val config = NetworkConfig("AdMob", "", "DEMO", 0)
        assertTrue(config.isDemo)
        assertEquals("demo-unit", config.optValue("unit", "demo-unit"))
    }

    @Test
    fun valuesAreConvertedToTheTypeOfTheDemoValue() {
        // The numbers are strings here; each becomes the type of the demo value passed with it.
        val config = NetworkConfig("AdMob", "x", """{"id":"12","price":"2.5","unit":"u1","big":7,"app":42}""", 0)
        assertEquals("AdMob_x", config.placementId)
        assertEquals(12, config.optValue("id", 1))
        assertEquals(2.5, config.optValue("price", 1.0), 0.0)
        assertEquals("u1", config.optValue("unit", "demo"))
        assertEquals(7L, config.optValue("big", 1L))
        // The JSON number 42 comes back as the string "42" because the demo value is a String.
        assertEquals("42", config.optValue("app", "demo"))
    }

    @Test
    fun missingOrNonPositiveValuesAreNotFound() {
        // "0" is not positive, so "id" is not found, like an absent key; the empty string and JSON
        // null fall back too.
        val config = NetworkConfig("AdMob", "", """{"id":"0","unit":"","app":null}""", 0)
        for (key in listOf("id", "absent")) {
            try {
                config.optValue(key, 1)
                throw AssertionError("$key found")
            } catch (e: IdNotFoundException) {
                // expected
            }
        }
        assertEquals("fallback", config.optValueOr("unit", "demo", "fallback"))
        assertEquals("fallback", config.optValueOr("app", "demo", "fallback"))
        // Settings that are not JSON give the fallback rather than an exception.
        assertEquals(5, NetworkConfig("AdMob", "", "not json", 0).optValueOr("id", 1, 5))
    }
}
