// Stand-in part of the AppLovin MAX ads: how the stand-in ads below answer their loads and shows,
// on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.function.Consumer;

final class MaxAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MaxAds() {
    }

    /**
     * An empty ad unit id, or one that holds "nofill", gets the no-fill error (204); any other
     * id loads an ad, which goes to {@code loaded} before the listener hears of it.
     */
    static void load(String adUnitId, MaxAdListener listener, Consumer<MaxAd> loaded) {
        MAIN.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || adUnitId.contains("nofill")) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                MaxAd ad = new MaxAd(adUnitId);
                loaded.accept(ad);
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * Shows the loaded ad: displayed, then the video and reward events for a rewarded listener,
     * then hidden. Without a loaded ad the display fails.
     */
    static void show(MaxAd ad, MaxAdListener listener) {
        MAIN.post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, new MaxError(-23, "Ad is not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward());
            }
            listener.onAdHidden(ad);
        });
    }
}
