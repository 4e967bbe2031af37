package com.cleversolutions.adapters.mytarget

import android.content.Context
import com.my.target.AdConfig
import com.my.target.BannerSection
import com.my.target.HtmlBanner
import com.my.target.ImageBanner
import com.my.target.InterstitialAdResult
import com.my.target.InterstitialAdResultProcessor
import com.my.target.InterstitialBanner
import com.my.target.InterstitialBannerParser
import com.my.target.InterstitialSection
import com.my.target.InterstitialSectionEngine
import com.my.target.Request
import com.my.target.SectionExcludeParamsProvider
import com.my.target.SectionItem
import com.my.target.SectionRepository
import com.my.target.common.models.InterstitialType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The myTarget SDK parts of the project: response parsing and processing, sections, params.
 */
@RunWith(RobolectricTestRunner::class)
class MyTargetSdkPartsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val errors = ArrayList<String>()
    /**
     * Every parse call reuses this one request.
     */
    private val request = Request.create("1")

    /**
     * Parser errors are collected in errors. into is the result to fill, or null for a new one.
     */
    private fun parse(response: String, config: AdConfig, item: SectionItem = SectionItem.create(""), into: InterstitialAdResult? = null) =
        InterstitialBannerParser.create().parse(response, item, into, config, { _, message -> errors.add(message) }, request, context)

    private fun image(url: String, w: Int, h: Int) = """{"url":"$url","width":$w,"height":$h}"""

    /** A data URL, which the stand-in image loader and media cache read without network. */
    private val data = "data:image/png;base64,AAE"

    @Test
    fun bannerParserReadsBannersAdditionalDataMediationAndKeepsTheResultOnBadJson() {
        val config = AdConfig.newConfig(1, "fullscreen")
        // The mraid.js text is wrapped in a script tag and put before the source: "m()" and "<p>"
        // give "<script>m()</script><p>". The "rewarded" section is read under a fullscreen
        // config.
        val html = parse("""{"mraid.js":"m()","rewarded":{"banners":[{"type":"html","source":"<p>"}]}}""", config)!!
        assertEquals("<script>m()</script><p>", (html.banner as HtmlBanner).source)

        val item = SectionItem.create("")
        // An additionalData banner yields no banner. Its allowClose and allowCloseDelay are
        // written onto the passed item instead.
        val additional = parse("""{"fullscreen":{"banners":[{"type":"additionalData","allowClose":false,"allowCloseDelay":2}]}}""", config, item)!!
        assertNull(additional.banner)
        assertEquals(false, item.allowClose)
        assertEquals(2f, item.allowCloseDelay)

        val mediation = """{"mediation":{"networks":[{"name":"net","banner":{"type":"html","source":"<p>"}}]}}"""
        assertEquals(listOf("net"), parse(mediation, config)!!.mediationAd.networks)
        // With mediation off, the same response gives a null mediationAd.
        config.isMediationEnabled = false
        assertNull(parse(mediation, config)!!.mediationAd)

        val earlier = InterstitialAdResult.create()
        // Bad JSON returns the given result unchanged and records one "Invalid JSON" error.
        assertSame(earlier, parse("{oops", config, into = earlier))
        assertTrue(errors.single(), errors.single().startsWith("Invalid JSON"))
    }

    @Test
    fun bannerParserWrapsAVastVideoWithItsCompanionEndCard() {
        val vast = """<VAST><Ad><InLine><Creatives>
            <Creative><Linear><MediaFiles><MediaFile>https://v.mp4</MediaFile></MediaFiles>
            <VideoClicks><ClickThrough>https://go</ClickThrough><ClickTracking>https://track</ClickTracking></VideoClicks></Linear></Creative>
            <Creative><CompanionAds><Companion width="300" height="250"><StaticResource>https://i.png</StaticResource></Companion></CompanionAds></Creative>
            </Creatives></InLine></Ad></VAST>"""
        // allowClose=false on the item carries over to the video banner.
        val item = SectionItem.create("").apply { allowClose = false }
        val banner = parse(vast, AdConfig.newConfig(1, "fullscreen"), item)!!.banner as InterstitialBanner
        assertEquals("https://v.mp4", banner.videoBanner.mediaData.url)
        assertEquals(false, banner.videoBanner.isAllowClose)
        assertEquals("https://go", banner.trackingLink)
        // ClickThrough becomes the tracking link, and ClickTracking becomes the "click" stat.
        assertEquals("https://track", banner.statHolder.getStats("click").single().url)
        assertEquals("https://i.png", (banner.endCard as ImageBanner).portraitImages.single().url)
    }

    @Test
    fun resultProcessorPicksImagesCachesVideoAndDropsABadEndCard() {
        val metrics = context.resources.displayMetrics
        // w is the shorter screen side and h the longer, so portrait images are w by h and
        // landscape images h by w, whatever the display's orientation.
        val (w, h) = minOf(metrics.widthPixels, metrics.heightPixels) to maxOf(metrics.widthPixels, metrics.heightPixels)
        val config = AdConfig.newConfig(1, "fullscreen")
        val processor = InterstitialAdResultProcessor.create()
        val statics = parse("""{"fullscreen":{"banners":[{"type":"statics",
            "portrait":[${image("${data}A", w / 2, h / 2)},${image("${data}B", w, h)},${image("${data}C", w * 2, h * 2)}],
            "landscape":[${image("${data}D", h, w)}]}]}}""", config)!!
        val images = processor.process(statics, config, context)!!.banner as ImageBanner
        // Of the half, exact and double sizes, the exact screen size (B) is picked. The only
        // landscape image (D) is picked for landscape.
        assertEquals("${data}B", images.optimalPortraitImage.url)
        assertEquals("${data}D", images.optimalLandscapeImage.url)

        fun video(url: String) = parse("""{"fullscreen":{"banners":[{"type":"video","videoRequired":true,
            "video":{"url":"$url"},"endCard":{"type":"statics","portrait":[${image("https://i.png", w, h)}]}}]}}""", config)!!
        // A required video at an https url cannot be cached here, so processing returns null.
        assertNull(processor.process(video("https://v.mp4"), config, context))
        val cached = processor.process(video("${data}A"), config, context)!!.banner as InterstitialBanner
        assertNotNull(cached.videoBanner.mediaData.data)
        // The video is cached, but the end card with an https image is dropped.
        assertNull(cached.endCard)
    }

    @Test
    fun sectionEngineParsesUpToTheCountCachesByPolicyAndProcessesAGivenSection() {
        val banner = """{"id":"b","image":${image("${data}A", 1, 1)},"video":{"url":"${data}A"}}"""
        Request.serve("section", """{"fullscreen":{"banners":[$banner,$banner,$banner]}}""")
        // Only 2 of the 3 served banners are parsed. cachePolicy 1 caches the image but not the
        // video, as asserted below.
        val config = AdConfig.newConfig(1, "fullscreen").apply { bannersCount = 2; cachePolicy = 1 }
        val listener = Request.RequestListener { _, message -> errors.add(message) }
        val section = InterstitialSectionEngine.createEngine(config, listener).load(Request.create("section"), context)
        assertEquals(2, section.bannersCount)
        val first = section.banners[0]
        assertNotNull(first.image.data)
        assertNull(first.videoBanner.mediaData.data)

        val notSent = Request.create("section")
        // The given section is returned without sending the request, so its params stay empty.
        assertSame(section, InterstitialSectionEngine.createForSection(section, config, listener).load(notSent, context))
        assertTrue(notSent.params.isEmpty())
        SectionRepository.getInstance().put("slot", section)
        // createForSlotId takes the section stored in SectionRepository under that slot.
        assertSame(section, InterstitialSectionEngine.createForSlotId("slot", config, listener).load(notSent, context))
    }

    @Test
    fun excludedKeysGoOutAsExbJoinedWithCommas() {
        // The excluded params are shared across sections, so these two keys go into every later
        // build.
        InterstitialSection.getExcludedParams().put("a", "1")
        InterstitialSection.getExcludedParams().put("b", "2")
        val params = SectionExcludeParamsProvider.create().build(AdConfig.newConfig(1, "fullscreen"), context)
        assertEquals("a,b", params["exb"])
    }

    @Test
    fun bannerSectionInsertsMergesSortsItemsAndTakesItemsWithAPoint() {
        val section = BannerSection.createInterstitial("s")
        val other = SectionItem.create("o").apply { position = 1 }
        val priority = SectionItem.create("p").apply { isPriority = true; point = 0.5f }
        val default = SectionItem.create("d").apply { isDefault = true }
        listOf(other, priority, default).forEach { section.addItem(it) }
        val first = com.my.target.Banner<InterstitialType>(InterstitialType())
        section.addBanner(first)
        section.insertBanner(com.my.target.Banner(InterstitialType()), 0)
        // The insert at 0 is kept and the insert at 5 is not: the count is 2, and first moves to
        // index 1.
        section.insertBanner(com.my.target.Banner(InterstitialType()), 5)
        assertEquals(2, section.bannersCount)
        assertSame(first, section.banners[1])
        // After the insert at 0, other's position reads 2.
        assertEquals(2, other.position)

        val more = BannerSection.createInterstitial("m").apply { addBanner(com.my.target.Banner(InterstitialType())) }
        // merge adds the other section's banners: 2 + 1 gives 3.
        section.merge(more)
        assertEquals(3, section.bannersCount)
        // No item has a point at or below 0.4, so nothing is taken.
        assertTrue(section.takeItemsWithPoint(0.4f).isEmpty())
        assertEquals(listOf(priority), section.takeItemsWithPoint(0.5f))
        // The default item is polled out, and no items remain afterwards.
        assertSame(default, section.pollDefaultItem())
        assertTrue(!section.hasItems())
    }
}
