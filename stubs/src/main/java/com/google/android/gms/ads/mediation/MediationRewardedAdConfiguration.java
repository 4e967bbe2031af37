// Stand-in for the Google Mobile Ads SDK: the configuration of a rewarded load through a mediation
// adapter; a custom event's server parameter is under the key "parameter".
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationRewardedAdConfiguration {
    private final Bundle serverParameters;

    public MediationRewardedAdConfiguration(Bundle serverParameters) {
        this.serverParameters = serverParameters;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
