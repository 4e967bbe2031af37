// Stand-in for the Google Mobile Ads SDK: a rewarded ad, its load and its show.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class RewardedAd {
    private ResponseInfo responseInfo;
    private MediationRewardedAd mediationAd;
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    /**
     * Answers on the main looper after the unit's mediation (MobileAds.mediate), whose custom
     * events load through the mediation adapter API; their opened and closed are the ad's shown and
     * dismissed.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd();
        new Handler(Looper.getMainLooper()).post(() -> MobileAds.mediate(adUnitId, ad::request,
                info -> {
                    ad.responseInfo = info;
                    callback.onAdLoaded(ad);
                }, callback::onAdFailedToLoad));
    }

    private void request(Object customEvent, String parameter, Runnable filled, Runnable noFill) {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", parameter);
        ((Adapter) customEvent).loadRewardedAd(
                new MediationRewardedAdConfiguration(serverParameters),
                new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
                    @Override
                    public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                        mediationAd = ad;
                        filled.run();
                        return new MediationRewardedAdCallback() {
                            @Override
                            public void onAdOpened() {
                                if (callback != null) callback.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onVideoStart() {
                            }

                            @Override
                            public void reportAdImpression() {
                            }

                            @Override
                            public void onAdClosed() {
                                if (callback != null) callback.onAdDismissedFullScreenContent();
                            }
                        };
                    }

                    @Override
                    public void onFailure(AdError error) {
                        noFill.run();
                    }
                });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows, then closes, on the main looper: shown, reward earned, dismissed; an ad of a mediation
     * adapter is shown by it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mediationAd != null) {
                // A mediated show never calls rewardListener; the SDK forwards the adapter's
                // reward to it.
                mediationAd.showAd(activity);
                return;
            }
            FullScreenContentCallback target = callback;
            if (target != null) target.onAdShowedFullScreenContent();
            // The reward is granted on every show; the SDK grants it only once the user earns it.
            rewardListener.onUserEarnedReward(new RewardItem());
            if (target != null) target.onAdDismissedFullScreenContent();
        });
    }
}
