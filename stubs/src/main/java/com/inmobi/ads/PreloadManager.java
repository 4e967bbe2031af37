// Stand-in for the InMobi SDK's preload manager of a banner or an interstitial, for the InMobi
// adapter's bidding: fetch a bid first, then load the fetched ad.
package com.inmobi.ads;

public interface PreloadManager {

    /** Fetches an ad; answers onAdFetchSuccessful with its bid info, or onAdFetchFailed. */
    void a();

    /** Loads the fetched ad; answers onAdLoadSucceeded, or onAdLoadFailed (NO_FILL) without one. */
    void load();
}
