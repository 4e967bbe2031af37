// Stand-in for the Google Mobile Ads SDK: the show events a custom event reports.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
    void onAdOpened();

    void onAdClosed();
}
