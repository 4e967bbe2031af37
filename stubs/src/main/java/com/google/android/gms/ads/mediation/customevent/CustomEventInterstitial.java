// Stand-in for the Google Mobile Ads SDK: an interstitial custom event, asked with the server
// parameter of its line item.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;

public interface CustomEventInterstitial {
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
                               String serverParameter);

    void showInterstitial();
}
