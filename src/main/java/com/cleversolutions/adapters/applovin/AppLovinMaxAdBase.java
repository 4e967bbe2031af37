package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAgent;

/**
 * Base of the MAX fullscreen agents: listens to the MAX ad, and keeps its loaded ad or load error
 * for the bidding unit that created the agent.
 */
public abstract class AppLovinMaxAdBase extends MediationAgent
        implements MaxAdListener, AppLovinBiddingUnit.MaxAgent {

    /**
     * Fixed for the agent's whole life; the unit that created the agent reads its ad and error.
     */
    private final AppLovinBiddingUnit adUnit;
    private MaxAd ad;
    private MaxError error;
    private AdRequestData bidData;

    protected AppLovinMaxAdBase(AppLovinBiddingUnit unit) {
        adUnit = unit;
    }

    public AppLovinBiddingUnit getAdUnit() {
        return adUnit;
    }

    @Override
    public MaxAd getAd() {
        return ad;
    }

    @Override
    public MaxError getError() {
        return error;
    }

    @Override
    public void setBidData(AdRequestData data) {
        bidData = data;
    }

    /**
     * The network whose ad MAX loaded, when the unit has its request data.
     */
    @Override
    public String getInfoString() {
        return bidData != null ? bidData.getInfo() : super.getInfoString();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Stored before notifyAdLoaded posts the load action, so getAd already returns the ad when
        // the unit hears of the load.
        ad = maxAd;
        notifyAdLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        error = maxError;
        // The error is stored before the failure is posted, so the bidding unit can read it
        // through getError. A tryAfter of -1 gives a -1000 ms retry delay.
        onAdFailedToLoad(maxError.getMessage(), -1f);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        notifyAdShown();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        notifyAdFailedToShow(maxError.getMessage());
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        notifyAdClicked();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Closing disposes the agent 200 ms later, then reports it and sends the closed notice.
        notifyAdClosed();
    }
}
