// Stand-in for the myTarget SDK: the parsed interstitial response: its banner (an end card) or a
// mediation ad.
package com.my.target;

public class InterstitialAdResult extends AdSectionBase {
    private EndCard banner;

    public static InterstitialAdResult create() {
        return new InterstitialAdResult();
    }

    /**
     * Sets the banner; a result holds one.
     */
    public void addBanner(EndCard banner) {
        this.banner = banner;
    }

    public EndCard getBanner() {
        return banner;
    }

    @Override
    public int getBannersCount() {
        return banner == null ? 0 : 1;
    }
}
