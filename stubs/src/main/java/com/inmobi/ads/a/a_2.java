// Stand-in for the InMobi SDK's banner listener, for the InMobi adapter.
package com.inmobi.ads.a;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.c_2;

import java.util.Map;

public abstract class a_2 {
    public void onAdFetchSuccessful(InMobiBanner banner, com.inmobi.ads.a_2 info) {
    }

    public void onAdFetchFailed(InMobiBanner banner, c_2 status) {
    }

    public void onAdLoadSucceeded(InMobiBanner banner, com.inmobi.ads.a_2 info) {
    }

    public void onAdLoadFailed(InMobiBanner banner, c_2 status) {
    }

    public void onAdClicked(InMobiBanner banner, Map<Object, Object> params) {
    }
}
