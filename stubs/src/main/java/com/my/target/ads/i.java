// Stand-in for the myTarget SDK: its rewarded ad; the reward comes when the ad plays to its end.
package com.my.target.ads;

import android.content.Context;

public final class i extends d_2 {
    private b_2 listener;

    public i(int slotId, Context context) {
        super(slotId, context, "rewarded");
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
        if (listener != null) listener.onReward(new g("default"), this);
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
        void onClick(i ad);

        void onDismiss(i ad);

        void onDisplay(i ad);

        void onLoad(i ad);

        void onNoAd(String reason, i ad);

        void onReward(g reward, i ad);
    }
}
