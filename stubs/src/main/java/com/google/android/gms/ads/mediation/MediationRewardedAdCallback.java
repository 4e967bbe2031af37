// Stand-in for the Google Mobile Ads SDK: the show events a rewarded mediation adapter reports.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onVideoStart();
}
