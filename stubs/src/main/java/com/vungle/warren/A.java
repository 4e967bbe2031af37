// Stand-in for the base of the Vungle SDK's ad configs (obfuscated name A): sound and ad size.
package com.vungle.warren;

public class A {
    private boolean muted;
    private AdConfig.AdSize adSize = AdConfig.AdSize.VUNGLE_DEFAULT;

    /**
     * Sets whether the ad starts muted.
     */
    public void a(boolean muted) {
        this.muted = muted;
    }

    public AdConfig.AdSize a() {
        return adSize;
    }

    /**
     * Sets the ad size.
     */
    public void a(AdConfig.AdSize size) {
        this.adSize = size;
    }
}
