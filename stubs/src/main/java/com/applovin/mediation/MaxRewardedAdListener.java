// Stand-in for the AppLovin MAX rewarded ad listener (com.applovin.mediation.MaxRewardedAdListener):
// the ad listener with the video and reward events.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
