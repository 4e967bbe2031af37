// Stand-in for the Mintegral SDK: a banner view loaded from a bid token, a plain View answering on
// the main looper. It loads the token its bidder gave for its unit ("token_UNIT") and no other,
// and logs an impression when attached to a window.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class MBBannerView extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private MBridgeIds ids;
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    /**
     * The size is ignored in this stub; in the Mintegral SDK it sets the banner's size.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadFromBid(String token) {
        main.post(() -> {
            BannerAdListener listener = this.listener;
            if (listener == null) return;
            loaded = ("token_" + unitId).equals(token);
            if (loaded) listener.onLoadSuccessed(ids);
            else listener.onLoadFailed(ids, "No fill: unknown bid token");
        });
    }

    public void release() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BannerAdListener listener = this.listener;
        if (loaded && listener != null) listener.onLogImpression(ids);
    }
}
