// Stand-in for the Vungle SDK's placement (obfuscated name u): its id, type (1 a banner, 0 a
// full-screen or native ad), ad size, whether it is a header bidding one and whether it is valid.
package com.vungle.warren.model;

import com.vungle.warren.AdConfig;

public class u {
    private final String id;
    private final int type;
    private final boolean headerBidding;
    private final boolean valid;
    private AdConfig.AdSize size;

    public u(String id, int type, boolean headerBidding, boolean valid, AdConfig.AdSize size) {
        this.id = id;
        this.type = type;
        this.headerBidding = headerBidding;
        this.valid = valid;
        this.size = size;
    }

    public String getId() {
        return id;
    }

    public AdConfig.AdSize b() {
        return size;
    }

    public void a(AdConfig.AdSize size) {
        this.size = size;
    }

    /**
     * The type: 1 a banner.
     */
    public int f() {
        return type;
    }

    /**
     * Whether ads of the placement come with an ad markup (header bidding).
     */
    public boolean l() {
        return headerBidding;
    }

    /**
     * Whether the placement is valid.
     */
    public boolean n() {
        return valid;
    }
}
