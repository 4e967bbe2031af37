package com.cleversolutions.adapters;

import com.cleversolutions.adapters.mintegral.MintegralBiddingUnit;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBConfiguration;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

/**
 * Mintegral network: its ads come only through header bidding, so the SDK starts early and each
 * ad type gets a bidding unit.
 */
public final class MintegralAdapter extends MediationAdapter implements SDKInitStatusListener {

    /**
     * Set together with the app id, and only while the app id is empty.
     */
    private String appKey = "";

    public MintegralAdapter() {
        super("Mintegral");
    }

    @Override
    public String getVersionAndVerify() {
        return MBConfiguration.SDK_VERSION;
    }

    @Override
    public String getRequiredVersion() {
        return "16.4.61";
    }

    @Override
    public boolean isEarlyInit() {
        return true;
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        if (getAppID().isEmpty()) {
            setAppID(info.optValue("appId", "demo_app"));
            appKey = info.optValue("appKey", "demo_key");
        }
    }

    @Override
    public void initMain() {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        // The result arrives through onInitSuccess or onInitFail below.
        sdk.init(sdk.getMBConfigurationMap(getAppID(), appKey), getContextService().getContext(), this);
    }

    @Override
    public void onInitSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onInitFail(String error) {
        onInitialized(false, error);
    }

    /**
     * The ids of each ad type are read from the keys of its prefix: "banner", "inter" or "reward".
     */
    @Override
    public BidUnit initBidding(int type, AdRequestData info, BannerSizeProvider size) {
        // Any type other than 1 or 2 reads the "reward" keys.
        String prefix = type == 1 ? "banner" : type == 2 ? "inter" : "reward";
        String placementId = info.optValue(prefix + "PlacementId", "demo_" + prefix);
        // The fallback unit id is 100 plus the type, for example 101 for a banner.
        int unitId = info.optValue(prefix + "UnitId", 100 + type);
        return new MintegralBiddingUnit(type, info, placementId, unitId, size);
    }
}
