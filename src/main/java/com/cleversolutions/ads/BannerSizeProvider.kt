package com.cleversolutions.ads

import android.content.Context
import android.util.TypedValue

/**
 * A banner size in dp. An adaptive size takes the container's width.
 */
class BannerSizeProvider(val width: Int, val height: Int, val isAdaptive: Boolean = false) {

    fun widthFor(context: Context): Int = toPixels(context, width)

    fun heightFor(context: Context): Int = toPixels(context, height)

    /**
     * toInt truncates: 50 dp at density 1.5 gives 75 px, and at density 1.33 gives 66.
     */
    private fun toPixels(context: Context, dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()

    override fun equals(other: Any?): Boolean =
        other is BannerSizeProvider && width == other.width && height == other.height
                && isAdaptive == other.isAdaptive

    /**
     * Agrees with equals. Sizes that differ only in isAdaptive hash to 2h and 2h+1. Example:
     * 320x50 gives (320*31+50)*2 = 19940.
     */
    override fun hashCode(): Int = (width * 31 + height) * 2 + if (isAdaptive) 1 else 0

    override fun toString(): String = "(${width}x$height)"

    companion object {
        @JvmField
        val BANNER = BannerSizeProvider(320, 50)

        @JvmField
        val LEADERBOARD = BannerSizeProvider(728, 90)

        @JvmField
        val MEDIUM_RECTANGLE = BannerSizeProvider(300, 250)

        /**
         * Returns the shared BANNER instance, not a new one.
         */
        @JvmStatic
        fun defaultSize(): BannerSizeProvider = BANNER
    }
}
