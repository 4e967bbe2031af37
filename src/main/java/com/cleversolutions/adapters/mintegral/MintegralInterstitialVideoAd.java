/*
 * Loads and shows a Mintegral interstitial video from a bid token, turning the SDK handler's
 * callbacks into the mediation agent's notifications. requestAd only starts the request.
 * onRequestMainThread then builds a fresh MBBidInterstitialVideoHandler that reports to this agent
 * and loads it from the token given at construction. The videoHandler field is the state they
 * share: showAd, isReady and checkReady read it, and onDispose detaches the listener and clears
 * it.
 */
package com.cleversolutions.adapters.mintegral;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.CommonBidRequestParams;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public final class MintegralInterstitialVideoAd extends MediationAgent implements InterstitialVideoListener {

    @NonNull
    private final CommonBidRequestParams bidParams;

    @NonNull
    private final String bidToken;

    @Nullable
    private MBBidInterstitialVideoHandler videoHandler;

    /**
     * Both values are kept for the agent's lifetime, so every later request loads from this same
     * params object and token.
     */
    public MintegralInterstitialVideoAd(@NonNull CommonBidRequestParams params, @NonNull String bidToken) {
        this.bidParams = params;
        this.bidToken = bidToken;
    }

    @Override
    protected void onRequestMainThread() {
        // A new handler is made on each request; the listener and field are set before loadFromBid
        // so load callbacks see a non-null handler.
        MBBidInterstitialVideoHandler newHandler = new MBBidInterstitialVideoHandler(
                bidParams.getmPlacementId(), bidParams.getmUnitId());
        newHandler.setInterstitialVideoListener(this);
        videoHandler = newHandler;

        newHandler.loadFromBid(bidToken);
    }

    @Override
    protected void requestAd() {
        startRequest();
    }

    @Override
    protected void showAd() {
        // The field is copied into a local so the mute call and showFromBid act on the same
        // handler.
        MBBidInterstitialVideoHandler handler = videoHandler;
        assert handler != null;
        // Mute is read from the settings at show time, so a change made after loading still
        // applies.
        if (getSettings().isMuted()) handler.playVideoMute(1);
        handler.showFromBid();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        MBBidInterstitialVideoHandler handler = videoHandler;
        // The old handler's listener is detached before the field is dropped, so the handler no
        // longer points back to this disposed agent.
        if (handler != null) handler.setInterstitialVideoListener(null);
        videoHandler = null;
    }

    /**
     * Nothing happens here; the load is reported only from onVideoLoadSuccess.
     */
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

    /**
     * Closing reports only notifyAdClosed and ignores rewardInfo; onAdCloseWithIVReward below is
     * empty as well.
     */
    @Override
    public void onAdClose(MBridgeIds units, RewardInfo rewardInfo) {
        notifyAdClosed();
    }

    @Override
    public void onAdCloseWithIVReward(MBridgeIds units, RewardInfo rewardInfo) {
    }

    @Override
    public void onEndcardShow(MBridgeIds units) {
    }

    @Override
    public void onVideoComplete(MBridgeIds units) {
    }

    @Override
    public void onShowFail(MBridgeIds units, String msg) {
        // A show failure is reported as a failed show.
        notifyAdFailedToShow(msg);
    }

    @Override
    public void onVideoAdClicked(MBridgeIds units) {
        notifyAdClicked();
    }

    /**
     * isReady needs only a stored handler. After onDispose the field is null, so both this check
     * and checkReady return false.
     */
    @Override
    public boolean isReady() {
        return super.isReady() && videoHandler != null;
    }

    /**
     * checkReady also asks the handler isBidReady, so it can be false while isReady is true.
     */
    @Override
    public boolean checkReady() {
        return super.checkReady() && videoHandler != null &&
                videoHandler.isBidReady();
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
