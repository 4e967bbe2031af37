package com.cleversolutions.ads.mediation

import android.graphics.Point
import android.view.View
import com.cleversolutions.ads.BannerSizeProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerAdapterTest {
    /**
     * Size picking does not use the view, so a null view is enough.
     */
    private class Banner : BannerAdapter() {
        override fun getView(): View? = null
    }

    private val sizes = arrayOf(Point(320, 50), Point(728, 90), Point(300, 250))

    @Test
    fun largestFittingSizeIsPicked() {
        val banner = Banner()
        banner.adSize = BannerSizeProvider.LEADERBOARD
        // 728x90 is the largest size that fits a leaderboard, so index 1 is returned and stored in
        // sizeIndex.
        assertEquals(1, banner.findBestSize(*sizes))
        assertEquals(1, banner.sizeIndex)
        banner.adSize = BannerSizeProvider.MEDIUM_RECTANGLE
        // 300x250 is the largest size that fits a medium rectangle, index 2.
        assertEquals(2, banner.findBestSize(*sizes))
    }

    @Test
    fun noFittingSizeKeepsTheOldIndex() {
        val banner = Banner()
        banner.adSize = BannerSizeProvider(200, 40)
        // Even 320x50 is wider than 200, so nothing fits: -1 is returned and sizeIndex stays -1.
        assertEquals(-1, banner.findBestSize(*sizes))
        assertEquals(-1, banner.sizeIndex)
    }
}
