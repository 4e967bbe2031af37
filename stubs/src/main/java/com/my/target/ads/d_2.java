// Stand-in for the myTarget SDK: the base of its fullscreen ads (f interstitial, i rewarded). Loads
// by slot id or bid id and answers on the main looper; show runs the display sequence.
package com.my.target.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class d_2 {
    protected final int slotId;
    protected final Context context;
    private final com.my.target.common.d_2 customParams = new com.my.target.common.d_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean mediationEnabled = true;
    private Object loadedAd;

    protected d_2(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public com.my.target.common.d_2 getCustomParams() {
        return customParams;
    }

    /**
     * Sets whether the ad may come from a mediated network.
     */
    public void a(boolean mediationEnabled) {
        this.mediationEnabled = mediationEnabled;
    }

    public void load() {
        request(null);
    }

    /**
     * Loads the ad of a won bid.
     */
    public void a(String bidId) {
        request(bidId);
    }

    /**
     * The loaded ad, null before a load or after show.
     */
    public Object d() {
        return loadedAd;
    }

    /**
     * Destroys the ad: no more callbacks.
     */
    public void a() {
        loadedAd = null;
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    /**
     * Shows the loaded ad; the ad is gone once closed.
     */
    public void a(Activity activity) {
        if (loadedAd == null) return;
        loadedAd = null;
        handler.post(() -> {
            onDisplay();
            onComplete();
            onDismiss();
        });
    }

    /**
     * The user clicks the ad on display.
     */
    public void click() {
        handler.post(this::onClick);
    }

    private void request(String bidId) {
        // A slot id of 0 or less, or an empty bid id, is unknown to the ad server.
        boolean known = bidId == null ? slotId > 0 : !bidId.isEmpty();
        handler.post(() -> {
            if (known) {
                loadedAd = bidId == null ? "slot " + slotId : "bid " + bidId;
                onLoad();
            } else {
                onNoAd("No ad");
            }
        });
    }

    protected abstract void onLoad();

    protected abstract void onNoAd(String reason);

    protected abstract void onDisplay();

    /**
     * The ad played to its end.
     */
    protected abstract void onComplete();

    protected abstract void onDismiss();

    protected abstract void onClick();

    protected abstract void onDestroy();
}
