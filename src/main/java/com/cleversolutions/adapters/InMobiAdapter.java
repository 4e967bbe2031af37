package com.cleversolutions.adapters;

import com.cleversolutions.adapters.inmobi.InMobiBannerAgent;
import com.cleversolutions.adapters.inmobi.InMobiBidding;
import com.cleversolutions.adapters.inmobi.InMobiFullscreenAgent;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.inmobi.sdk.InMobiSdk;

/**
 * The InMobi network: starts the InMobi SDK with the account id of the settings ("AccountID"), and
 * creates the agents of its placements ("BannerID", "InterstitialID", "RewardedID"). A placement
 * whose settings hold the bidding field of its ad type ("banner_rtb", "inter_rtb", "reward_rtb")
 * bids instead; test ad mode bids with the demo ids.
 */
public final class InMobiAdapter extends MediationAdapter {
    private static final String DEMO_ACCOUNT = "demoAccount";
    /**
     * Placement ids are longs; these are fallbacks for settings that lack the key.
     */
    private static final long DEMO_BANNER = 1000000000001L;
    private static final long DEMO_INTERSTITIAL = 1000000000002L;
    private static final long DEMO_REWARDED = 1000000000003L;

    public InMobiAdapter() {
        super("InMobi");
    }

    @Override
    public String getVersionAndVerify() {
        return InMobiSdk.getVersion();
    }

    @Override
    public String getRequiredVersion() {
        return "10.6.0";
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        // An account id already set is kept, so later settings never replace it.
        if (getAppID().isEmpty()) setAppID(info.optValue("AccountID", DEMO_ACCOUNT));
    }

    @Override
    public void initMain() {
        // A null error means started; otherwise its text becomes the failure message.
        InMobiSdk.init(getContextService().getContext(), getAppID(),
                error -> onInitialized(error == null, error == null ? "" : error));
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        return new InMobiFullscreenAgent(info.optValue("InterstitialID", DEMO_INTERSTITIAL), null);
    }

    @Override
    public MediationAgent initRewarded(AdRequestData info) {
        return new InMobiFullscreenAgent(info.optValue("RewardedID", DEMO_REWARDED), null);
    }

    @Override
    public BannerAdapter initBanner(AdRequestData info, BannerSizeProvider size) {
        return new InMobiBannerAgent(info.optValue("BannerID", DEMO_BANNER), null);
    }

    @Override
    public BidUnit initBidding(int type, AdRequestData info, BannerSizeProvider size) {
        String field = getRemoteField(type, size, false, false);
        if (field == null) return null;
        // The demo id of the type is the fallback for the field, for example 1000000000002 for
        // type 2. Ids of 0 or less give no bid unit.
        long demo = type == 1 ? DEMO_BANNER : type == 2 ? DEMO_INTERSTITIAL : DEMO_REWARDED;
        long placementId = info.optValueOr(field, demo, 0L);
        return placementId > 0L ? new InMobiBidding(type, info, placementId) : null;
    }
}
