/*
 * Banner ad contract: load takes a config, a MyTargetView view listener, an outcome listener and a
 * context, and results come back through Listener callbacks that pass the ad itself back.
 */
package com.my.target.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.my.target.ads.MyTargetView;

public interface BannerAd extends AdBase {

    void load(@NonNull AdConfig adConfig,
              @NonNull MyTargetView.ViewListener viewListener,
              @NonNull Listener listener,
              @NonNull Context context);

    interface Listener {

        /**
         * Hands over the banner's view for the caller to place.
         */
        void onLoad(@NonNull View bannerView, @NonNull BannerAd bannerAd);

        void onShow(@NonNull BannerAd bannerAd);

        void onClick(@NonNull BannerAd bannerAd);

        void onNoAd(@NonNull String reason, @NonNull BannerAd bannerAd);
    }
}
