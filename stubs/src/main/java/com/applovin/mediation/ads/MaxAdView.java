// Stand-in for the AppLovin MAX banner view (com.applovin.mediation.ads.MaxAdView): a plain View
// that loads as MaxAds tells.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAds.load(adUnitId, listener, loaded -> { });
    }

    public void destroy() {
        listener = null;
    }
}
