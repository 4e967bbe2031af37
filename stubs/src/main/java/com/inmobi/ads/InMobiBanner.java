// Stand-in for the InMobi SDK's banner, for the InMobi adapter: a plain View; loads answer on the
// main looper from the placement id (see a_2.answer), with no network traffic.
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Draws nothing here; the SDK's banner renders the loaded ad.
 */
public class InMobiBanner extends View {

    /** Animation types. */
    public enum a_2 {
        ANIMATION_OFF
    }

    private final long placementId;
    private com.inmobi.ads.a.a_2 listener;
    private com.inmobi.ads.a_2 fetched;

    private final PreloadManager preloadManager = new PreloadManager() {
        @Override
        public void a() {
            com.inmobi.ads.a_2.post(() -> {
                com.inmobi.ads.a_2 info = com.inmobi.ads.a_2.answer(placementId);
                fetched = info;
                if (listener == null) return;
                if (info != null) listener.onAdFetchSuccessful(InMobiBanner.this, info);
                else listener.onAdFetchFailed(InMobiBanner.this, new c_2(c_2.a_2.NO_FILL));
            });
        }

        @Override
        public void load() {
            answerLoad(fetched);
        }
    };

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setEnableAutoRefresh(boolean enabled) {
    }

    public void setAnimationType(a_2 type) {
    }

    public void setListener(com.inmobi.ads.a.a_2 listener) {
        this.listener = listener;
    }

    /**
     * Dropped here; the SDK sends extras with its ad requests.
     */
    public void setExtras(Map<String, String> extras) {
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    /** Loads an ad without bidding. */
    public void a(Activity activity) {
        answerLoad(com.inmobi.ads.a_2.answer(placementId));
    }

    /** Destroys the banner: no more callbacks. */
    public void d() {
        listener = null;
    }

    private void answerLoad(com.inmobi.ads.a_2 info) {
        com.inmobi.ads.a_2.post(() -> {
            if (listener == null) return;
            if (info != null) listener.onAdLoadSucceeded(this, info);
            else listener.onAdLoadFailed(this, new c_2(c_2.a_2.NO_FILL));
        });
    }
}
