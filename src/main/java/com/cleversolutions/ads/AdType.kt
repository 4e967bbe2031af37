package com.cleversolutions.ads

/**
 * Ad formats of the mediation, with the bit each one takes in a manager's enabled mask.
 */
enum class AdType(val mask: Int) {
    Banner(1),
    Interstitial(2),
    Rewarded(4),
    /**
     * None has mask 0, so it never sets a bit; the others are distinct powers of two.
     */
    None(0)
}
