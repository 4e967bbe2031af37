package com.cleversolutions.adapters;

import com.applovin.sdk.AppLovinSdk;
import com.cleversolutions.adapters.applovin.AppLovinBiddingUnit;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAdapter;

/**
 * The AppLovin MAX network: starts the SDK and creates a MAX bidding unit per ad type, whose
 * agents load and show the ads. The unit ids come from the remote bidding field of the ad type.
 */
public final class AppLovinAdapter extends MediationAdapter {

    public AppLovinAdapter() {
        super("AppLovin");
    }

    @Override
    public String getVersionAndVerify() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getRequiredVersion() {
        return "11.4.0";
    }

    public AppLovinSdk getSdk() {
        // Looked up from the context on each call, not kept in a field.
        return AppLovinSdk.getInstance(getContextService().getContext());
    }

    @Override
    public void initMain() {
        // Whatever the SDK reports in its callback, the start counts as successful.
        getSdk().initializeSdk(() -> onInitialized(true, ""));
    }

    /**
     * MAX only bids, and no waterfall agent starts the network, so the SDK starts with the
     * manager.
     */
    @Override
    public boolean isEarlyInit() {
        return true;
    }

    /**
     * Banners bid in the standard banner size only: the MAX banner agent keeps that size.
     */
    @Override
    public BidUnit initBidding(int type, AdRequestData info, BannerSizeProvider size) {
        // A banner (type 1) in any size other than BANNER gets no bid unit.
        if (type == 1 && !BannerSizeProvider.BANNER.equals(size)) return null;
        String field = getRemoteField(type, size, false, false);
        if (field == null) return null;
        // Without a unit id in the settings, the id is "demo_" followed by the field name, for
        // example "demo_inter_rtb".
        return new AppLovinBiddingUnit(type, info, info.optValue(field, "demo_" + field), this);
    }
}
