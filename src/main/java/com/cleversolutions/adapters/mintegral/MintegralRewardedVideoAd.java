/*
 * Loads and shows a Mintegral rewarded video from a bid token, turning the handler's callbacks
 * into load, show, reward, click and close notifications. Each request runs onRequestMainThread,
 * which replaces videoHandler with a new MBBidRewardVideoHandler that reports to this agent and
 * loads it from the stored token. showAd, the readiness checks and onDispose all act on that
 * field.
 */
package com.cleversolutions.adapters.mintegral;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public final class MintegralRewardedVideoAd extends MediationAgent implements RewardVideoListener {

    @NonNull
    private final CommonBidRequestParams bidParams;

    @NonNull
    private final String bidToken;

    @Nullable
    private MBBidRewardVideoHandler videoHandler;

    public MintegralRewardedVideoAd(@NonNull CommonBidRequestParams params, @NonNull String bidToken) {
        this.bidParams = params;
        this.bidToken = bidToken;
    }

    @Override
    protected void onRequestMainThread() {
        MBBidRewardVideoHandler newHandler = new MBBidRewardVideoHandler(
                bidParams.getmPlacementId(), bidParams.getmUnitId());
        newHandler.setRewardVideoListener(this);
        // Mute is read only here at request, before loading, so a later mute change does not reach
        // this handler.
        if (getSettings().isMuted()) newHandler.playVideoMute(1);
        // The field is set before loadFromBid, so callbacks fired during the load already find
        // this handler in isReady and checkReady.
        videoHandler = newHandler;

        newHandler.loadFromBid(bidToken);
    }

    @Override
    protected void requestAd() {
        startRequest();
    }

    @Override
    protected void showAd() {
        MBBidRewardVideoHandler handler = videoHandler;
        assert handler != null;
        handler.showFromBid();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        MBBidRewardVideoHandler handler = videoHandler;
        // The listener is detached before the field is cleared, so the old handler stops referring
        // back to this disposed agent.
        if (handler != null) handler.setRewardVideoListener(null);
        videoHandler = null;
    }

    @Override
    public void onLoadSuccess(MBridgeIds units) {
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds units) {
        notifyAdLoaded();
    }

    @Override
    public void onVideoLoadFail(MBridgeIds units, String msg) {
        onAdFailedToLoad(msg, -1f);
    }

    @Override
    public void onAdShow(MBridgeIds units) {
        notifyAdShown();
    }

    @Override
    public void onAdClose(MBridgeIds units, RewardInfo rewardInfo) {
        // The reward is sent only when rewardInfo reports a complete view, and always before
        // notifyAdClosed. A video closed without a complete view therefore closes with no reward.
        if (rewardInfo.isCompleteView()) notifyAdRewarded();
        notifyAdClosed();
    }

    @Override
    public void onEndcardShow(MBridgeIds units) {
    }

    @Override
    public void onVideoComplete(MBridgeIds units) {
    }

    @Override
    public void onShowFail(MBridgeIds units, String msg) {
        // A null SDK message is replaced with "Internal", so notifyAdFailedToShow always receives
        // text.
        notifyAdFailedToShow(msg != null ? msg : "Internal");
    }

    @Override
    public void onVideoAdClicked(MBridgeIds units) {
        notifyAdClicked();
    }

    @Override
    public boolean isReady() {
        return super.isReady() && videoHandler != null;
    }

    @Override
    public boolean checkReady() {
        // Besides the null check shared with isReady, the handler must report isBidReady, so this
        // can be false while isReady is true.
        return super.checkReady() && videoHandler != null &&
                videoHandler.isBidReady();
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
