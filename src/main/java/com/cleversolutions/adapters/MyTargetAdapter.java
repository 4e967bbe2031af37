package com.cleversolutions.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.adapters.mytarget.MyTargetBannerAdapter;
import com.cleversolutions.adapters.mytarget.MyTargetBid;
import com.cleversolutions.adapters.mytarget.MyTargetInterstitialAdapter;
import com.cleversolutions.adapters.mytarget.MyTargetVideoAdapter;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.my.target.common.MyTargetManager;

/**
 * The myTarget network: starts its SDK and creates its agents and bid units. The settings of the
 * network hold the slot ids: "banner_slot", "inter_slot", "reward_slot" for the waterfall,
 * "banner_rtb", "inter_rtb", "reward_rtb" for bidding, and "app_id", "ssp_id" for bid requests.
 */
public final class MyTargetAdapter extends MediationAdapter {
    /**
     * Stays 0 until settings give "ssp_id"; bid units read it through getSspId.
     */
    private int sspId;

    public MyTargetAdapter() {
        super("myTarget");
    }

    @NonNull
    @Override
    public String getVersionAndVerify() {
        return MyTargetManager.VERSION;
    }

    @NonNull
    @Override
    public String getRequiredVersion() {
        return "5.15.0";
    }

    @Override
    public void initMain() {
        MyTargetManager.initSdk(getContextService().getContext());
        // initSdk takes no callback, so the start is reported successful right after it.
        onInitialized(true, "");
    }

    @Override
    public void prepareSettings(@NonNull AdRequestData info) {
        // Every call overwrites the app id with the latest settings; an empty value is stored as
        // is.
        setAppID(info.optValueOr("app_id", "", ""));
        sspId = info.optValueOr("ssp_id", 0, 0);
    }

    /**
     * The token the bidder knows this device by.
     */
    public String getBidToken() {
        return MyTargetManager.getBidderToken(getContextService().getContext());
    }

    public int getSspId() {
        return sspId;
    }

    @NonNull
    @Override
    public MediationAgent initInterstitial(@NonNull AdRequestData info) {
        // Slot ids are ints, with fixed fallbacks when the settings lack the key.
        return new MyTargetInterstitialAdapter(info.optValue("inter_slot", 6498), null);
    }

    @NonNull
    @Override
    public MediationAgent initRewarded(@NonNull AdRequestData info) {
        return new MyTargetVideoAdapter(info.optValue("reward_slot", 45101), null);
    }

    @NonNull
    @Override
    public BannerAdapter initBanner(@NonNull AdRequestData info, @NonNull BannerSizeProvider size) {
        return new MyTargetBannerAdapter(info.optValue("banner_slot", 6481), null);
    }

    /**
     * A bid unit when the settings hold a bidding slot of the type; test ad mode has none.
     */
    @Nullable
    @Override
    public BidUnit initBidding(int typeFlag, @NonNull AdRequestData info, @Nullable BannerSizeProvider size) {
        String field = getRemoteField(typeFlag, size, false, false);
        if (field == null) return null;
        int slotId = info.optValueOr(field, 0, 0);
        // Slot 0 means the settings hold no bidding slot, so there is no bid unit.
        if (slotId == 0) return null;
        // The adapter is passed, so the bid can reach getBidToken and getSspId.
        return new MyTargetBid(typeFlag, info, slotId, size, this);
    }
}
