// Stand-in for the Mintegral SDK: a rewarded video loaded from a bid token, answering on the
// main looper. It loads the token its bidder gave for its unit ("token_UNIT") and no other.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;


public final class MBBidRewardVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private final String unitId;
    private volatile RewardVideoListener listener;
    private volatile boolean ready;
    private int mute;

    public MBBidRewardVideoHandler(String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Stored but never read in this stub; in the Mintegral SDK it mutes or unmutes the video.
     */
    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void loadFromBid(String token) {
        main.post(() -> {
            RewardVideoListener listener = this.listener;
            if (listener == null) return;
            if (("token_" + unitId).equals(token)) {
                ready = true;
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            } else listener.onVideoLoadFail(ids, "No fill: unknown bid token");
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public void showFromBid() {
        main.post(() -> {
            RewardVideoListener listener = this.listener;
            if (listener == null) return;
            if (!ready) {
                listener.onShowFail(ids, "Ad is not ready");
                return;
            }
            ready = false;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
