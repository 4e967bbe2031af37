/*
 * Native ad contract: load delivers NativeAdData through Listener, and the caller may build a view
 * with createView, then binds a view with registerView and releases it with unregisterView.
 */
package com.my.target.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface NativeAd extends AdBase {

    void load(@NonNull NativeAdConfig adConfig, @NonNull Listener listener, @NonNull Context context);

    /**
     * May return null, so callers must check the result before adding it to a layout.
     */
    @Nullable
    View createView(@NonNull Context context);

    /**
     * clickableViews may be null.
     */
    void registerView(@NonNull View view, @Nullable List<View> clickableViews, int clickArea);

    void unregisterView();

    interface Listener {

        void onLoad(@NonNull com.my.target.common.models.NativeAdData ad, @NonNull NativeAd nativeAd);

        void onNoAd(@NonNull String reason, @NonNull NativeAd nativeAd);

        void onClick(@NonNull NativeAd nativeAd);

        /**
         * Video playback events, reported separately from onShow.
         */
        void onVideoPlay(@NonNull NativeAd nativeAd);

        void onVideoPause(@NonNull NativeAd nativeAd);

        void onVideoComplete(@NonNull NativeAd nativeAd);

        void onShow(@NonNull NativeAd nativeAd);
    }
}
