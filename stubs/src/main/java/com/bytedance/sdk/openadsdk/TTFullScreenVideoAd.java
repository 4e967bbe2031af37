// Stand-in for the Pangle SDK's full screen video: showing sends shown, a click when one was asked
// for with TTAdSdk.clickNextAd, video complete and close, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.onMain(() -> {
            listener.onAdShow();
            if (TTAdSdk.takeClick()) listener.onAdVideoBarClick();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }
}
