/*
 * Wraps an AppLovin MAX rewarded ad. requestAd gets the MaxRewardedAd for the unit id and SDK from
 * getInstance, makes this agent its listener and loads it. showAd rebinds it to the current
 * activity before showing. Of the reward callbacks, only onUserRewarded is passed on, as
 * notifyAdRewarded.
 */
package com.cleversolutions.adapters.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class AppLovinRewardedAgent extends AppLovinMaxAdBase implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;

    public AppLovinRewardedAgent(AppLovinBiddingUnit unit) {
        super(unit);
    }

    @Override
    protected void requestAd() {
        MaxRewardedAd ads = MaxRewardedAd.getInstance(
            getAdUnit().getUnitId(),
            getAdUnit().getSdk(),
            getActivity()
        );
        ads.setListener(this);
        rewardedAd = ads;
        ads.loadAd();
    }

    @Override
    protected void showAd() {
        // Binds the ad to the activity current at show time, which may differ from the one given
        // at request time.
        MaxRewardedAd.updateActivity(getActivity());
        rewardedAd.showAd();
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        notifyAdRewarded();
    }

    @Override
    public boolean isReady() {
        return super.isReady() && rewardedAd != null && rewardedAd.isReady();
    }
}
