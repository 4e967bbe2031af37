// Stand-in for the Google Mobile Ads SDK: a mediation adapter, here only its rewarded load.
package com.google.android.gms.ads.mediation;

public abstract class Adapter {
    public abstract void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback);
}
