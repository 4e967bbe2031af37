package com.cleversolutions.adapters;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cleversolutions.adapters.pangle.PangleBannerAd;
import com.cleversolutions.adapters.pangle.PangleInterstitialAd;
import com.cleversolutions.adapters.pangle.PangleRewardedAd;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;

/**
 * The Pangle network: starts its SDK with the app id of the settings and creates its agents.
 * Test ad mode uses the demo ids below. The agents load from the waterfall, without a bid.
 */
public final class PangleAdapter extends MediationAdapter {

    public PangleAdapter() {
        super("Pangle");
    }

    @Override
    public String getVersionAndVerify() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public String getRequiredVersion() {
        return "5.0.0.0";
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        // An app id already set is kept, so only the first settings choose it.
        if (getAppID().isEmpty()) setAppID(info.optValue("AppID", "demo-app"));
    }

    @Override
    public void initMain() {
        TTAdSdk.init(getContextService().getContext(), getAppID(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                onInitialized(true, "");
            }

            @Override
            public void fail(int code, String message) {
                // The failure text is the SDK message followed by " Code: " and the numeric code.
                onInitialized(false, message + " Code: " + code);
            }
        });
    }

    @Override
    public BannerAdapter initBanner(AdRequestData info, BannerSizeProvider size) {
        // The keys are capitalised unlike other networks' keys ("BannerId", not "banner"). Without
        // initBidding, this network gives no bid units.
        return new PangleBannerAd(info.optValue("BannerId", "demo-banner"), null);
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        return new PangleInterstitialAd(info.optValue("InterstitialId", "demo-interstitial"), null);
    }

    @Override
    public MediationAgent initRewarded(AdRequestData info) {
        return new PangleRewardedAd(info.optValue("RewardedId", "demo-rewarded"), null);
    }
}
