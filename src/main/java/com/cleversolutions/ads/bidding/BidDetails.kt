package com.cleversolutions.ads.bidding

import java.util.Locale

/**
 * The bid a bidder answered with.
 * @param lossUrl - Loss notice URL of the bid, null without one
 * @param noticeUrl - Win notice URL of the bid, empty without one
 * @param id - Bid id
 * @param currency - Currency of [cpm]
 * @param cpm - Price of the bid
 * @param adMarkup - Ad content, or the token that loads it
 */
class BidDetails(
    private val lossUrl: String?,
    private val noticeUrl: String,
    val id: String,
    val currency: String,
    val cpm: Double,
    val adMarkup: String
) {
    /**
     * A bid known only by its price.
     */
    constructor(cpm: Double) : this(null, "", "", "USD", cpm, "")

    /**
     * Whether the bidder takes a win notice.
     */
    val supportsNotice: Boolean
        get() = noticeUrl.isNotEmpty()

    /**
     * Win notice URL with the auction macros replaced for the clearing [price].
     */
    fun createNoticeUrl(price: Double): String = replaceMacros(noticeUrl, price, 0)

    /**
     * Loss notice URL with the auction macros replaced for the winning [price] and the loss
     * [reason], or null when the bid has none.
     */
    fun createLossUrl(reason: Int, price: Double): String? {
        // A null or empty loss URL gives null, so no loss notice is sent.
        return if (lossUrl.isNullOrEmpty()) null else replaceMacros(lossUrl, price, reason)
    }

    private fun replaceMacros(url: String, price: Double, reason: Int): String {
        // The dollar signs are escaped, so the macros match literally and are not read as Kotlin
        // templates. The price always has four decimals with a dot: 1.5 gives 1.5000 in any device
        // locale. Macros missing from the URL are left as they are.
        return url.replace("\${AUCTION_PRICE}", String.format(Locale.US, "%.4f", price))
            .replace("\${AUCTION_CURRENCY}", currency)
            .replace("\${AUCTION_ID}", id)
            .replace("\${AUCTION_LOSS}", reason.toString())
    }
}
