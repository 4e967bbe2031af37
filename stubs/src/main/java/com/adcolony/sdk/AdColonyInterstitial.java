// Stand-in for the AdColony SDK: a loaded interstitial or rewarded ad. A show sends opened, the
// reward to the reward listener when the zone has a reward option, and closed, on the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AdColonyInterstitial {
    private final AdColonyZone zone;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyZone zone, AdColonyInterstitialListener listener) {
        this.zone = zone;
        this.listener = listener;
    }

    public String getZoneID() {
        return zone.getZoneID();
    }

    /**
     * False when the ad was shown or destroyed before.
     */
    public synchronized boolean show() {
        if (used) return false;
        used = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            AdColonyRewardListener rewards = AdColony.getRewardListener();
            if (zone.isRewarded() && rewards != null) rewards.onReward(new AdColonyReward());
            listener.onClosed(this);
        });
        return true;
    }

    public synchronized boolean destroy() {
        used = true;
        return true;
    }
}
