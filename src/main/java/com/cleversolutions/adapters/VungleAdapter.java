package com.cleversolutions.adapters;

import com.cleversolutions.adapters.vungle.VungleBannerAdapter;
import com.cleversolutions.adapters.vungle.VungleInterstitialAdapter;
import com.cleversolutions.adapters.vungle.VungleNativeAdapter;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.a_2;

/**
 * The Vungle network: starts the SDK with the app id of the settings and creates the agents of its
 * placements: full-screen for interstitial and rewarded, a banner, and a native ad for the medium
 * rectangle. The waterfall gives no ad markup.
 */
public final class VungleAdapter extends MediationAdapter implements InitCallback {

    public VungleAdapter() {
        super("Vungle");
    }

    @Override
    public String getVersionAndVerify() {
        return Vungle.getVersion();
    }

    @Override
    public String getRequiredVersion() {
        return "6.12.1";
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        setAppID(info.optValue("AppID", "DemoVungleApp"));
    }

    @Override
    public void initMain() {
        // The result arrives through onSuccess or onError of this class.
        Vungle.init(getAppID(), getContextService().getContext(), this);
    }

    @Override
    public void onSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onError(a_2 error) {
        // The failure text is the error's localized message.
        onInitialized(false, error.getLocalizedMessage());
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        return new VungleInterstitialAdapter(info.optValue("InterPlacement", "DemoInterstitial"), null);
    }

    @Override
    public MediationAgent initRewarded(AdRequestData info) {
        // Rewarded shares the interstitial agent class and differs only by placement.
        return new VungleInterstitialAdapter(info.optValue("RewardPlacement", "DemoRewarded"), null);
    }

    @Override
    public BannerAdapter initBanner(AdRequestData info, BannerSizeProvider size) {
        // Only the medium rectangle gets the native agent; every other size gets the banner agent.
        if (size.equals(BannerSizeProvider.MEDIUM_RECTANGLE)) {
            return new VungleNativeAdapter(info.optValue("MRECPlacement", "DemoMREC"), null);
        }
        return new VungleBannerAdapter(info.optValue("BannerPlacement", "DemoBanner"), null);
    }
}
