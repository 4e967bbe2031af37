/*
 * Probes a mediation network by name and packs the outcome into an immutable result: whether the
 * name is unknown (disabled), whether loading failed, and the adapter if one was built. create
 * first asks hasActivity whether the network's SDK class is on the classpath. Only when it is
 * found does create build the matching adapter by reflection, and it turns every lookup failure
 * into flags rather than an exception.
 */
package com.cleversolutions.internal.adcontrol

import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.internal.Diagnostics
import java.util.Locale

internal class AdapterLoadResult private constructor(
    val isDisabled: Boolean,
    val isFailed: Boolean,
    val adapter: MediationAdapter?
) {

    companion object AdapterFactory {
        /**
         * Return true if the activity class of the network is present.
         * Return false if the activity class can't be loaded.
         * Return null for an unknown network.
         */
        private fun hasActivity(net: String): Boolean? {
            // The else branch returns null straight out of the function, so an unknown name never
            // reaches Class.forName or the catch.
            return try {
                Class.forName(
                    when (net) {
                        "Tapjoy" -> "com.tapjoy.TJAdUnitActivity"
                        "Mintegral" -> "com.mbridge.msdk.activity.MBCommonActivity"
                        "myTarget" -> "com.my.target.common.MyTargetActivity"
                        "MAX" -> "com.applovin.adview.AppLovinFullscreenActivity"
                        "AppLovin" -> "com.applovin.adview.AppLovinFullscreenActivity"
                        "Vungle" -> "com.vungle.warren.ui.VungleActivity"
                        "PSVTarget" -> "com.cleversolutions.targetad.views.InterstitialAdActivity"
                        "SuperAwesome" -> "tv.superawesome.sdk.publisher.SAInterstitialAd"
                        "Unity" -> "com.unity3d.services.ads.adunit.AdUnitActivity"
                        "Kidoz" -> "com.kidoz.sdk.api.ui_views.interstitial.KidozAdActivity"
                        "Yandex" -> "com.yandex.mobile.ads.common.AdActivity"
                        "Pangle" -> "com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity"
                        "InMobi" -> "com.inmobi.ads.rendering.InMobiAdActivity"
                        "IronSource" -> "com.ironsource.sdk.controller.InterstitialActivity"
                        "AdMob" -> "com.google.android.gms.ads.AdActivity"
                        "FairBid" -> "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity"
                        "AdColony" -> "com.adcolony.sdk.AdColonyInterstitialActivity"
                        "Facebook" -> "com.facebook.ads.AudienceNetworkActivity"
                        else -> return null
                    }
                )
                true
            } catch (ignored: Throwable) {
                false
            }
        }

        private fun createAdapter(net: String): MediationAdapter? {
            // Class name example: "myTarget" capitalizes to "MyTarget", giving
            // com.cleversolutions.adapters.MyTargetAdapter; a ClassNotFoundException here
            // propagates to create.
            val adapterClass: Class<*> = Class.forName(
                "com.cleversolutions.adapters."
                        + net.capitalize(Locale.ENGLISH)
                        + "Adapter"
            )
            // A class that is not a MediationAdapter yields null rather than a cast error.
            return adapterClass.newInstance() as? MediationAdapter
        }

        fun create(net: String): AdapterLoadResult {
            // An empty name is reported as both disabled and failed without any class lookup.
            if (net.isEmpty()) return AdapterLoadResult(
                isDisabled = true,
                isFailed = true,
                adapter = null
            )

            var adapter: MediationAdapter?
            var isDisabled: Boolean? = null
            var isFailed = false
            try {
                isDisabled = hasActivity(net)
                // Failed covers both an absent SDK (false) and an unknown name (null); "AdMob"
                // with its activity present gives false here and goes on to build the adapter.
                isFailed = isDisabled != true
                adapter = if (isFailed) null else createAdapter(net)
            } catch (e: NoClassDefFoundError) {
                // Only a missing class definition marks the result failed; a missing adapter class
                // or any other error keeps isFailed as computed above, so a result can be not
                // failed yet carry no adapter.
                isFailed = true
                adapter = null
            } catch (e: ClassNotFoundException) {
                adapter = null
            } catch (e: Throwable) {
                adapter = null
                Diagnostics.debug("Create [$net]: $e")
            }

            return AdapterLoadResult(
                isDisabled = isDisabled == null,
                isFailed = isFailed,
                adapter = adapter
            )
        }
    }
}
