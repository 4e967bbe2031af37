// Stand-in for the Google Mobile Ads SDK: an interstitial ad, its load and its show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public final class InterstitialAd {
    private static boolean clickNextShow;

    private ResponseInfo responseInfo;
    private CustomEventInterstitial customEvent;
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /**
     * Answers on the main looper after the unit's mediation (MobileAds.mediate); a custom event's
     * opened and closed are the ad's shown and dismissed.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> MobileAds.mediate(adUnitId,
                (event, parameter, filled, noFill) -> ((CustomEventInterstitial) event)
                        .requestInterstitialAd(context, new CustomEventInterstitialListener() {
                            @Override
                            public void onAdLoaded() {
                                ad.customEvent = (CustomEventInterstitial) event;
                                filled.run();
                            }

                            @Override
                            public void onAdFailedToLoad(AdError error) {
                                noFill.run();
                            }

                            @Override
                            public void onAdOpened() {
                                if (ad.callback != null) ad.callback.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdClosed() {
                                if (ad.callback != null)
                                    ad.callback.onAdDismissedFullScreenContent();
                            }
                        }, parameter),
                info -> {
                    ad.responseInfo = info;
                    callback.onAdLoaded(ad);
                }, callback::onAdFailedToLoad));
    }

    /**
     * The user clicks the next interstitial shown.
     */
    public static void clickNextShow() {
        // The SDK's class has no such hook; clicks there come from the user.
        clickNextShow = true;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows, then closes, on the main looper: shown, clicked when asked, dismissed; an ad of a
     * custom event is shown by it.
     */
    public void show(Activity activity) {
        boolean click = clickNextShow;
        clickNextShow = false;
        // Only callbacks run here; the SDK opens a full-screen activity for the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (customEvent != null) {
                customEvent.showInterstitial();
                return;
            }
            FullScreenContentCallback target = callback;
            if (target == null) return;
            target.onAdShowedFullScreenContent();
            if (click) target.onAdClicked();
            target.onAdDismissedFullScreenContent();
        });
    }
}
