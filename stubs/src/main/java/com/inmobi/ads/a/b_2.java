// Stand-in for the InMobi SDK's interstitial listener, for the InMobi adapter.
package com.inmobi.ads.a;

import com.inmobi.ads.a_2;
import com.inmobi.ads.c_2;
import com.inmobi.ads.h;

import java.util.Map;

public abstract class b_2 {
    public void onAdFetchSuccessful(h ad, a_2 info) {
    }

    public void onAdFetchFailed(h ad, c_2 status) {
    }

    public void onAdLoadSucceeded(h ad, a_2 info) {
    }

    public void onAdLoadFailed(h ad, c_2 status) {
    }

    public void onAdDisplayed(h ad, a_2 info) {
    }

    public void onAdDisplayFailed(h ad) {
    }

    public void onRewardsUnlocked(h ad, Map<Object, Object> rewards) {
    }

    public void onAdClicked(h ad, Map<Object, Object> params) {
    }

    public void onAdDismissed(h ad) {
    }
}
