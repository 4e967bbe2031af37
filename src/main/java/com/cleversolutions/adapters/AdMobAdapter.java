package com.cleversolutions.adapters;

import com.cleversolutions.adapters.admob.AppOpenAgent;
import com.cleversolutions.adapters.admob.BannerAgent;
import com.cleversolutions.adapters.admob.BiddingAgent;
import com.cleversolutions.adapters.admob.InterstitialAgent;
import com.cleversolutions.adapters.admob.RewardedAgent;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.AppOpenAdAgent;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * The AdMob network: starts the Google Mobile Ads SDK and creates its agents. The unit ids come
 * from the network's settings: "banner", "inter", "reward", and for bidding "banner_rtb",
 * "banner_rtbMREC", "banner_rtbLEAD", "inter_rtb", "reward_rtb"; test ad mode uses the demo ids.
 */
public final class AdMobAdapter extends MediationAdapter {
    /**
     * Fallback unit ids, used when the settings lack the key of the type.
     */
    private static final String DEMO_BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String DEMO_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    private static final String DEMO_REWARDED = "ca-app-pub-3940256099942544/5224354917";
    private static final String DEMO_APP_OPEN = "ca-app-pub-3940256099942544/3419835294";

    public AdMobAdapter() {
        super("AdMob");
    }

    @Override
    public String getVersionAndVerify() {
        return MobileAds.getVersionString();
    }

    @Override
    public String getRequiredVersion() {
        return "22.0.0";
    }

    @Override
    public void initMain() {
        // The status passed to the callback is not read, so any completion counts as a successful
        // start.
        MobileAds.initialize(getContextService().getContext(), status -> onInitialized(true, ""));
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        // Each agent gets its own new AdRequest without extras.
        return new InterstitialAgent(info.optValue("inter", DEMO_INTERSTITIAL), createRequest());
    }

    @Override
    public MediationAgent initRewarded(AdRequestData info) {
        return new RewardedAgent(info.optValue("reward", DEMO_REWARDED), createRequest());
    }

    @Override
    public BannerAdapter initBanner(AdRequestData info, BannerSizeProvider size) {
        return new BannerAgent(info.optValue("banner", DEMO_BANNER), createRequest(), false);
    }

    /**
     * A bid unit when the settings hold a bidding unit id for the type; none in test ad mode.
     */
    @Override
    public BidUnit initBidding(int priority, AdRequestData info, BannerSizeProvider preferredSize) {
        // A null field or an empty unit id gives no bid unit for this type and size.
        String field = getRemoteField(priority, preferredSize, true, true);
        if (field == null) return null;
        String adUnit = info.optValueOr(field, "", "");
        if (adUnit.isEmpty()) return null;
        return new BiddingAgent(priority, info, adUnit, createRequest());
    }

    @Override
    public AppOpenAdAgent initAppOpenAd(String settings, MediationManager manager) {
        // In demo mode the settings string is ignored and the demo app-open unit is used;
        // otherwise the settings are the unit id.
        return new AppOpenAgent(isDemoAdMode() ? DEMO_APP_OPEN : settings, createRequest());
    }

    /**
     * A fresh empty request on each call, so agents never share one request object.
     */
    private static AdRequest createRequest() {
        return new AdRequest.Builder().build();
    }
}
