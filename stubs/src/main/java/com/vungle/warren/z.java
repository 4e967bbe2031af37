// Stand-in for the Vungle SDK's banners (obfuscated name z): load a banner placement, and give the
// banner view of a loaded one.
package com.vungle.warren;

public final class z {
    private z() {
    }

    /**
     * Loads the banner placement, answering as Vungle.loadAd does.
     */
    public static void a(String placement, String markup, w config, V callback) {
        Vungle.load(placement, markup, config, 1, callback);
    }

    /**
     * The banner of a loaded placement, or null when it has no ad.
     */
    public static VungleBanner a(String placement, String markup, w config, ba callback) {
        return Vungle.take(placement) ? new VungleBanner(Vungle.context, placement, callback) : null;
    }
}
