// Stand-in for the Google Mobile Ads SDK: the show events a mediation adapter reports.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();

    void reportAdImpression();

    void onAdClosed();
}
