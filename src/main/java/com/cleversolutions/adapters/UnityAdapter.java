package com.cleversolutions.adapters;

import com.cleversolutions.adapters.unity.UnityBannerAd;
import com.cleversolutions.adapters.unity.UnityInterstitialAd;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads: the game id and the placement ids come from the network's settings; interstitial and
 * rewarded ads share one agent.
 */
public final class UnityAdapter extends MediationAdapter implements IUnityAdsInitializationListener {

    public UnityAdapter() {
        super("Unity");
    }

    @Override
    public String getVersionAndVerify() {
        return UnityAds.getVersion();
    }

    @Override
    public String getRequiredVersion() {
        return "4.4.1";
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        // Overwritten on every prepareSettings call.
        setAppID(info.optValue("gameId", "1000000"));
    }

    @Override
    public void initMain() {
        // Unity's test mode follows the library's demo ad mode.
        UnityAds.initialize(getContextService().getContext(), getAppID(), isDemoAdMode(), this);
    }

    @Override
    public void onInitializationComplete() {
        onInitialized(true, "");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // The failure text is the error's enum name, then the message.
        onInitialized(false, error.name() + ": " + message);
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        return new UnityInterstitialAd(info.optValue("interstitialId", "Interstitial_Android"));
    }

    @Override
    public MediationAgent initRewarded(AdRequestData info) {
        // Rewarded uses the interstitial agent class with its own placement id.
        return new UnityInterstitialAd(info.optValue("rewardedId", "Rewarded_Android"));
    }

    @Override
    public BannerAdapter initBanner(AdRequestData info, BannerSizeProvider size) {
        return new UnityBannerAd(info.optValue("bannerId", "Banner_Android"));
    }
}
