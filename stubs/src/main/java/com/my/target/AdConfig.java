// Stand-in for the myTarget SDK: what an ad request asks for: slot, format ("fullscreen",
// "rewarded", ...), banners count, mediation, cache policy (0 all, 1 images, 2 media, 3 none).
package com.my.target;

public final class AdConfig {
    private final int slotId;
    private final String format;
    private boolean mediationEnabled = true;
    private int bannersCount;
    private int cachePolicy;

    private AdConfig(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }

    public static AdConfig newConfig(int slotId, String format) {
        return new AdConfig(slotId, format);
    }

    public int getSlotId() {
        return slotId;
    }

    public String getFormat() {
        return format;
    }

    public boolean isMediationEnabled() {
        return mediationEnabled;
    }

    public void setMediationEnabled(boolean mediationEnabled) {
        this.mediationEnabled = mediationEnabled;
    }

    public int getBannersCount() {
        return bannersCount;
    }

    public void setBannersCount(int bannersCount) {
        this.bannersCount = bannersCount;
    }

    public int getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
    }
}
