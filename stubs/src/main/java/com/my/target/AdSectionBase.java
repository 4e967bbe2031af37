// Stand-in for the myTarget SDK: the base of a parsed ad response; it may hold a mediation ad.
package com.my.target;

public abstract class AdSectionBase {
    private MediationAd mediationAd;

    public abstract int getBannersCount();

    public MediationAd getMediationAd() {
        return mediationAd;
    }

    public void setMediationAd(MediationAd mediationAd) {
        this.mediationAd = mediationAd;
    }
}
