package com.cleversolutions;

import android.content.Context;
import android.view.View;

import com.cleversolutions.adapters.admob.AdMobBridge;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * The AdMob custom event of the price steps: AdMob mediation calls it for each price-step line item
 * of a bid unit with the item's server parameter, which the bridge hands to the bidding unit. When
 * the price is below the floor it answers loaded: an ad whose response names this class as the
 * mediation adapter stopped the request on that price, and is no fill. Otherwise it answers no
 * fill, and AdMob goes on to the next line item.
 */
public final class AEvent extends Adapter
        implements CustomEventBanner, CustomEventInterstitial, MediationRewardedAd {

    /**
     * Kept from the last request so showInterstitial reports to the matching listener.
     */
    private CustomEventInterstitialListener interstitialListener;
    private MediationRewardedAdCallback rewardedCallback;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener,
                                String serverParameter) {
        // The bridge builds the view from the server parameter; null is answered as no fill.
        View view = AdMobBridge.INSTANCE.createBannerView(context, serverParameter);
        if (view != null) listener.onAdLoaded(view);
        else listener.onAdFailedToLoad(AdMobBridge.INSTANCE.getNoFillError());
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
                                      String serverParameter) {
        interstitialListener = listener;
        // True answers loaded, which ends the request at this price step; false lets AdMob try the
        // next line item.
        if (AdMobBridge.INSTANCE.forwardToAgent(serverParameter, 2)) listener.onAdLoaded();
        else listener.onAdFailedToLoad(AdMobBridge.INSTANCE.getNoFillError());
    }

    @Override
    public void showInterstitial() {
        AdMobBridge.INSTANCE.notifyCustomEventAdShown(interstitialListener);
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // Rewarded line items carry the step under the "parameter" server key rather than as an
        // argument.
        String serverParameter = configuration.getServerParameters().getString("parameter");
        // onSuccess returns the callback that showAd reports to; after a no fill it keeps its
        // earlier value.
        if (AdMobBridge.INSTANCE.forwardToAgent(serverParameter, 4))
            rewardedCallback = callback.onSuccess(this);
        else callback.onFailure(AdMobBridge.INSTANCE.getNoFillError());
    }

    @Override
    public void showAd(Context context) {
        // Reports shown to the callback of the last successful rewarded load.
        AdMobBridge.INSTANCE.notifyMediationAdShown(rewardedCallback);
    }
}
