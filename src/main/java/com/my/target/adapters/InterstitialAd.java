/*
 * Interstitial contract with load, init and dismiss on top of destroy; outcomes and display events
 * return through Listener, and each callback names the ad so one listener can serve several ads.
 */
package com.my.target.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

public interface InterstitialAd extends AdBase {

    void load(@NonNull AdConfig adConfig, @NonNull Listener listener, @NonNull Context context);

    void init(@NonNull Context context);

    void dismiss();

    interface Listener {

        void onLoad(@NonNull InterstitialAd ad);

        void onNoAd(@NonNull String reason, @NonNull InterstitialAd ad);

        void onClick(@NonNull InterstitialAd ad);

        void onDisplay(@NonNull InterstitialAd ad);

        void onDismiss(@NonNull InterstitialAd ad);

        void onVideoCompleted(@NonNull InterstitialAd ad);
    }
}
