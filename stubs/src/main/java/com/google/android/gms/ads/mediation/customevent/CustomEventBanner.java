// Stand-in for the Google Mobile Ads SDK: a banner custom event, asked with the server parameter
// of its line item.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;

public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener,
                         String serverParameter);
}
