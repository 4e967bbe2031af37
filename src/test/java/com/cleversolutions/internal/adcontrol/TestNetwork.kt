package com.cleversolutions.internal.adcontrol

import android.os.Looper
import android.view.View
import com.cleversolutions.ads.BannerSizeProvider
import com.cleversolutions.ads.mediation.AdRequestData
import com.cleversolutions.ads.mediation.BannerAdapter
import com.cleversolutions.ads.mediation.MediationAdapter
import com.cleversolutions.ads.mediation.MediationAdapter2
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentHashMap

/**
 * A network of the tests: its agents fill when the settings of their slot say "fill", and fail
 * with No Fill otherwise.
 */
internal class TestNetwork(net: String) : MediationAdapter(net) {
    override fun getVersionAndVerify() = "1.0"
    override val requiredVersion = "1.0"

    override fun initMain() = onInitialized(true, "")

    override fun initInterstitial(info: AdRequestData): MediationAdapter2 = TestAgent(info.isFill())
    override fun initRewarded(info: AdRequestData): MediationAdapter2 = TestAgent(info.isFill())
    override fun initBanner(info: AdRequestData, size: BannerSizeProvider): BannerAdapter =
        TestBanner(info.isFill())

    private fun AdRequestData.isFill() = (this as NetworkConfig).settings == "fill"
}

internal class TestAgent(private val fill: Boolean) : MediationAdapter2() {
    var shown = 0

    override fun onLoad2() {
        if (fill) scheduleLoadedCallback() else onAdFailedToLoad("No Fill")
    }

    override fun onShow2() {
        shown++
        scheduleListenerEvent()
        notifyListenerOnMain()
        scheduleDisposeDelayed()
    }
}

internal class TestBanner(private val fill: Boolean) : BannerAdapter() {
    private var view: View? = null

    override fun onLoad2() {
        if (fill) {
            view = View(context2)
            scheduleLoadedCallback()
        } else onAdFailedToLoad("No Fill")
    }

    override fun getView(): View? = view
}

/**
 * Puts the networks in the registry in place of the adapters it would load by name.
 */
internal fun installNetworks(vararg networks: MediationAdapter) {
    val field = MediationRegistry::class.java.getDeclaredField("networks")
    field.isAccessible = true
    field.set(MediationRegistry, ConcurrentHashMap(networks.associateBy { it.net }))
}

/**
 * Idles the main looper until the condition holds, for at most 10 seconds.
 */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
