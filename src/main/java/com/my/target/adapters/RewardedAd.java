/*
 * Rewarded ad contract that matches the interstitial one, with load, init and dismiss, except that
 * Listener reports an earned Reward instead of video completion.
 */
package com.my.target.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public interface RewardedAd extends AdBase {

    void load(@NonNull AdConfig adConfig, @NonNull Listener listener, @NonNull Context context);

    void init(@NonNull Context context);

    void dismiss();

    interface Listener {

        void onLoad(@NonNull RewardedAd ad);

        void onNoAd(@NonNull String reason, @NonNull RewardedAd ad);

        void onClick(@NonNull RewardedAd ad);

        void onDisplay(@NonNull RewardedAd ad);

        void onDismiss(@NonNull RewardedAd ad);

        /**
         * Carries the Reward object together with the ad that granted it.
         */
        void onReward(@NonNull com.my.target.ads.Reward reward, @NonNull RewardedAd ad);
    }
}
