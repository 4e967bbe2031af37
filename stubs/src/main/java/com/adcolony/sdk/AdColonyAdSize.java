// Stand-in for the AdColony SDK: the banner sizes (MREC, banner, leaderboard).
package com.adcolony.sdk;

public final class AdColonyAdSize {
    public static final AdColonyAdSize a = new AdColonyAdSize(300, 250);
    public static final AdColonyAdSize b = new AdColonyAdSize(320, 50);
    public static final AdColonyAdSize c = new AdColonyAdSize(728, 90);

    final int width;
    final int height;

    private AdColonyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
