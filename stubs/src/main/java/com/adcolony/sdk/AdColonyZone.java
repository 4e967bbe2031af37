// Stand-in for the AdColony SDK: a zone as a request finds it (type 0 interstitial, 1 banner).
package com.adcolony.sdk;

public final class AdColonyZone {
    private final String zoneId;
    private final int type;
    private final boolean valid;
    private final boolean rewarded;

    AdColonyZone(String zoneId, int type, boolean valid, boolean rewarded) {
        this.zoneId = zoneId;
        this.type = type;
        this.valid = valid;
        this.rewarded = rewarded;
    }

    public String getZoneID() {
        return zoneId;
    }

    public int getZoneType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isRewarded() {
        return rewarded;
    }
}
