// Stand-in for the Vungle SDK's advertisement (obfuscated name c_2): the loaded ad of a
// placement, with the event id of its markup, its config, and whether it has played.
package com.vungle.warren.model;

import com.vungle.warren.AdConfig;

public class c_2 {
    public final String placementId;
    public final String eventId;
    private final AdConfig config;
    private boolean played;

    public c_2(String placementId, String eventId, AdConfig config) {
        this.placementId = placementId;
        this.eventId = eventId;
        this.config = config;
    }

    public AdConfig b() {
        return config;
    }

    public boolean isPlayed() {
        return played;
    }

    public void markPlayed() {
        played = true;
    }
}
