// Stand-in for the myTarget SDK: its interstitial ad.
package com.my.target.ads;

import android.content.Context;

public final class f extends d_2 {
    private b_2 listener;

    public f(int slotId, Context context) {
        super(slotId, context, "fullscreen");
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoad() {
        if (listener != null) listener.onLoad(this);
    }

    @Override
    protected void onNoAd(String reason) {
        if (listener != null) listener.onNoAd(reason, this);
    }

    @Override
    protected void onDisplay() {
        if (listener != null) listener.onDisplay(this);
    }

    @Override
    protected void onComplete() {
        if (listener != null) listener.onVideoCompleted(this);
    }

    @Override
    protected void onDismiss() {
        if (listener != null) listener.onDismiss(this);
    }

    @Override
    protected void onClick() {
        if (listener != null) listener.onClick(this);
    }

    @Override
    protected void onDestroy() {
        listener = null;
    }

    public interface b_2 {
        void onClick(f ad);

        void onDismiss(f ad);

        void onDisplay(f ad);

        void onLoad(f ad);

        void onNoAd(String reason, f ad);

        void onVideoCompleted(f ad);
    }
}
