// Stand-in for the myTarget SDK: its banner view. Loads by slot id or bid id and answers on the
// main looper; a plain FrameLayout with no content.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    private final com.my.target.common.d_2 customParams = new com.my.target.common.d_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int slotId;
    private a_2 adSize = a_2.a;
    private boolean refreshAd = true;
    private boolean mediationEnabled = true;
    private b_2 listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setAdSize(a_2 adSize) {
        this.adSize = adSize;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public void setMediationEnabled(boolean mediationEnabled) {
        this.mediationEnabled = mediationEnabled;
    }

    public void setListener(b_2 listener) {
        this.listener = listener;
    }

    public com.my.target.common.d_2 getCustomParams() {
        return customParams;
    }

    /**
     * Loads an ad for the slot.
     */
    public void b() {
        request(slotId > 0);
    }

    /**
     * Loads the ad of a won bid.
     */
    public void a(String bidId) {
        request(bidId != null && !bidId.isEmpty());
    }

    /**
     * Destroys the view: no more callbacks.
     */
    public void a() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The user clicks the banner.
     */
    public void click() {
        handler.post(() -> {
            if (listener != null) listener.onClick(this);
        });
    }

    private void request(boolean known) {
        // A slot id of 0 or less, or an empty bid id, is unknown to the ad server.
        handler.post(() -> {
            if (listener == null) return;
            if (known) {
                listener.onLoad(this);
                listener.onShow(this);
            } else {
                listener.onNoAd("No ad", this);
            }
        });
    }

    /**
     * Banner sizes: a 320x50, b 300x250, c 728x90.
     */
    public enum a_2 {
        a, b, c
    }

    public interface b_2 {
        void onClick(MyTargetView view);

        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);
    }

    /**
     * Listener of the banner's ad view events.
     */
    public interface ViewListener {
    }
}
