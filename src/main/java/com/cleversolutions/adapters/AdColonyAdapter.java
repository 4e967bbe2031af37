package com.cleversolutions.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.AdColony;
import com.cleversolutions.adapters.adcolony.AdColonyBidRequest;
import com.cleversolutions.adapters.adcolony.BannerAgent;
import com.cleversolutions.adapters.adcolony.FullScreenAgent;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;

/**
 * The AdColony network: starts its SDK with the app id and creates its agents and bid units. The
 * settings of the network hold "app_id", the zones "banner_zone", "inter_zone", "reward_zone" for
 * the waterfall, "banner_rtb", "inter_rtb", "reward_rtb" for bidding, and "publisher_id", "ssp_id"
 * for bid requests.
 */
public final class AdColonyAdapter extends MediationAdapter {
    /**
     * Both stay empty until prepareSettings runs; bid requests read them through the getters.
     */
    private String appPublisherId = "";
    private String sspId = "";

    public AdColonyAdapter() {
        super("AdColony");
    }

    @NonNull
    @Override
    public String getVersionAndVerify() {
        return AdColony.getSDKVersion();
    }

    @NonNull
    @Override
    public String getRequiredVersion() {
        return "4.8.0";
    }

    @Override
    public void prepareSettings(@NonNull AdRequestData info) {
        // Read again on every prepareSettings call. Only the app id has a non-empty fallback.
        setAppID(info.optValue("app_id", "app185a7e71e1714831a49ec7"));
        appPublisherId = info.optValueOr("publisher_id", "", "");
        sspId = info.optValueOr("ssp_id", "", "");
    }

    @Override
    public void initMain() {
        // configure returns false when the SDK does not start. The error names the app id, so a
        // wrong setting can be traced.
        boolean started = AdColony.configure(getContextService().getContext(), getAppID());
        onInitialized(started, started ? "" : "Configure failed for app id '" + getAppID() + "'");
    }

    /**
     * The signals the bidder knows this device and app by.
     */
    public String getCollectedSignals() {
        return AdColony.collectSignals();
    }

    public String getAppPublisherId() {
        return appPublisherId;
    }

    public String getSspId() {
        return sspId;
    }

    @NonNull
    @Override
    public MediationAgent initInterstitial(@NonNull AdRequestData info) {
        // false builds the interstitial agent and true the rewarded one, from the same class.
        return new FullScreenAgent(info.optValue("inter_zone", "vz06e8c32a037749699e7050"), false, null);
    }

    @NonNull
    @Override
    public MediationAgent initRewarded(@NonNull AdRequestData info) {
        return new FullScreenAgent(info.optValue("reward_zone", "vz1fd5a8b2bf6841a0a4b826"), true, null);
    }

    @NonNull
    @Override
    public BannerAdapter initBanner(@NonNull AdRequestData info, @NonNull BannerSizeProvider size) {
        return new BannerAgent(info.optValue("banner_zone", "vz5f4e8c1a2b3d4c6e8f9a0b"), null);
    }

    /**
     * A bid unit when the settings hold a bidding zone of the type; test ad mode has none.
     */
    @Nullable
    @Override
    public BidUnit initBidding(int typeFlag, @NonNull AdRequestData info, @Nullable BannerSizeProvider size) {
        // A null field means the type and size have no bidding key. An empty zone means the
        // settings hold none.
        String field = getRemoteField(typeFlag, size, false, false);
        if (field == null) return null;
        String zoneId = info.optValueOr(field, "", "");
        if (zoneId.isEmpty()) return null;
        // The adapter itself is passed, so the bid request can reach the publisher id, ssp id and
        // signals getters.
        return new AdColonyBidRequest(typeFlag, info, zoneId, this, size);
    }
}
