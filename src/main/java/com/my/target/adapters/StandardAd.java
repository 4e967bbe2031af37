/*
 * Standard ad contract shaped like the native one: load yields StandardAdData through Listener,
 * createView may supply a view, and registerView and unregisterView bind and release the caller's
 * view, with no video callbacks.
 */
package com.my.target.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@SuppressWarnings("unused")
public interface StandardAd extends AdBase {

    void load(@NonNull StandardAdConfig adConfig, @NonNull Listener listener, @NonNull Context context);

    /**
     * Result may be null; check it before use.
     */
    @Nullable
    View createView(@NonNull Context context);

    void registerView(@NonNull View adView, @Nullable List<View> clickableViews, int clickAreas);

    void unregisterView();

    interface Listener {

        void onLoad(@NonNull com.my.target.common.models.StandardAdData ad, @NonNull StandardAd standardAd);

        void onNoAd(@NonNull String reason, @NonNull StandardAd standardAd);

        void onClick(@NonNull StandardAd standardAd);

        void onShow(@NonNull StandardAd standardAd);
    }
}
