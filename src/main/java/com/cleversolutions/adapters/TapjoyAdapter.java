package com.cleversolutions.adapters;

import com.cleversolutions.adapters.tapjoy.TapjoyInterstitialAdapter;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

/**
 * The Tapjoy network: connects the SDK with the SDK key of the settings and creates the
 * interstitial agents of a zone.
 */
public final class TapjoyAdapter extends MediationAdapter implements TJConnectListener {

    public TapjoyAdapter() {
        super("Tapjoy");
    }

    @Override
    public String getVersionAndVerify() {
        return Tapjoy.getVersion();
    }

    @Override
    public String getRequiredVersion() {
        return "13.0.0";
    }

    @Override
    public void prepareSettings(AdRequestData info) {
        // Overwritten on every prepareSettings call.
        setAppID(info.optValue("SdkKey", "DemoTapjoySdkKey"));
    }

    @Override
    public void initMain() {
        // The result arrives through onConnectSuccess or onConnectFailure. A failure carries no
        // detail from the SDK.
        Tapjoy.connect(getContextService().getContext(), getAppID(), this);
    }

    @Override
    public void onConnectSuccess() {
        onInitialized(true, "");
    }

    @Override
    public void onConnectFailure() {
        onInitialized(false, "Connect failed");
    }

    @Override
    public MediationAgent initInterstitial(AdRequestData info) {
        // Only interstitials: this adapter creates no rewarded or banner agents.
        return new TapjoyInterstitialAdapter(info.optValue("InterZone", "DemoInterstitialZone"));
    }
}
