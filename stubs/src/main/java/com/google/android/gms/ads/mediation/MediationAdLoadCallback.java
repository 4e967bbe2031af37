// Stand-in for the Google Mobile Ads SDK: the load result a mediation adapter reports; a success
// returns the callback of the ad's show events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError error);
}
