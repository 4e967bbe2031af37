// Stand-in for the InMobi SDK's interstitial (also rewarded), for the InMobi adapter: loads answer
// on the main looper from the placement id (see a_2.answer), with no network traffic and no UI.
// Placement ids ending in 3 are rewarded: their show unlocks the rewards before the close.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.a.b_2;

import java.util.HashMap;
import java.util.Map;

public class h {
    private final long placementId;
    private final b_2 listener;
    private a_2 fetched;
    private a_2 loaded;

    private final PreloadManager preloadManager = new PreloadManager() {
        @Override
        public void a() {
            a_2.post(() -> {
                fetched = a_2.answer(placementId);
                if (fetched != null) listener.onAdFetchSuccessful(h.this, fetched);
                else listener.onAdFetchFailed(h.this, new c_2(c_2.a_2.NO_FILL));
            });
        }

        @Override
        public void load() {
            answerLoad(fetched);
        }
    };

    public h(Context context, long placementId, b_2 listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Sets the extras of the requests. */
    public void a(Map<String, String> extras) {
    }

    public PreloadManager b() {
        return preloadManager;
    }

    /** Whether a loaded ad waits to be shown. */
    public boolean c() {
        return loaded != null;
    }

    /** Loads an ad without bidding. */
    public void d() {
        answerLoad(a_2.answer(placementId));
    }

    /** Shows the loaded ad: displayed, rewards unlocked where the placement is rewarded, dismissed. */
    public void e() {
        a_2.post(() -> {
            a_2 info = loaded;
            loaded = null;
            if (info == null) {
                listener.onAdDisplayFailed(this);
                return;
            }
            listener.onAdDisplayed(this, info);
            if (placementId % 10 == 3) listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }

    private void answerLoad(a_2 info) {
        a_2.post(() -> {
            loaded = info;
            if (info != null) listener.onAdLoadSucceeded(this, info);
            else listener.onAdLoadFailed(this, new c_2(c_2.a_2.NO_FILL));
        });
    }
}
