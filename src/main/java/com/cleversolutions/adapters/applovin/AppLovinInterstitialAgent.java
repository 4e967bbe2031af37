/*
 * Wraps an AppLovin MAX interstitial as an agent of the shared MAX base class. requestAd builds a
 * fresh MaxInterstitialAd for the unit's id and SDK, makes this agent its listener and starts
 * loading. showAd, isReady and onDispose then act on that one stored instance.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class AppLovinInterstitialAgent extends AppLovinMaxAdBase {

    private MaxInterstitialAd interstitialAd;

    public AppLovinInterstitialAgent(AppLovinBiddingUnit unit) {
        super(unit);
    }

    @Override
    protected void requestAd() {
        // An instance from an earlier load is destroyed before it is replaced.
        if (interstitialAd != null) interstitialAd.destroy();
        MaxInterstitialAd adLoader = new MaxInterstitialAd(
                getAdUnit().getUnitId(),
                getAdUnit().getSdk(),
                getActivity()
        );
        adLoader.setListener(this);
        // Stored before loading, so isReady already checks the new instance while it loads.
        interstitialAd = adLoader;
        adLoader.loadAd();
    }

    @Override
    protected void showAd() {
        // Relies on requestAd having set the field first.
        interstitialAd.showAd();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public boolean isReady() {
        return super.isReady() && interstitialAd != null && interstitialAd.isReady();
    }
}
