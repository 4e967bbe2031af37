/*
 * Runs InMobi fullscreen ads with the same two request modes as the banner agent. With a bidding
 * unit, load() is called on the object returned by b(), and fetch results go to InMobiBidding;
 * otherwise d() is called on the ad. Display, dismiss, click and reward events become the base
 * notify calls, and load failures pass through InMobiErrorHandler.
 */
package com.cleversolutions.adapters.inmobi;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.MainThread;

import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.HashMap;
import java.util.Map;

public final class InMobiFullscreenAgent extends MediationAgent
        implements InMobiBidding.BiddingLoadCallback {

    private final FullscreenListener listener;
    private final long placementId;
    /**
     * Created lazily by createAd and cleared by onDispose.
     */
    private com.inmobi.ads.h interstitial;

    public InMobiFullscreenAgent(long placementId, InMobiBidding inMobiBidding) {
        this.placementId = placementId;
        this.listener = new FullscreenListener(inMobiBidding);
    }

    @Override
    protected void onRequestMainThread() {
        // Reuses an existing ad object; one is built with the current activity only when none
        // exists.
        com.inmobi.ads.h ads = this.interstitial;
        if (ads == null) {
            ads = createAd(getActivity());
        }
        // The bidding unit stored in the listener picks the path: load() on the b() result for
        // bidding, d() on the ad otherwise.
        if (listener.getBidding() != null) {
            ads.b().load();
        } else {
            ads.d();
        }
    }

    @Override
    protected void requestAd() {
        // Unlike the banner agent, this does not call the base requestAd. It only requests the main
        // thread.
        startRequest();
    }

    @Override
    protected void showAd() {
        interstitial.e();
    }

    @MainThread
    public final com.inmobi.ads.h createAd(Activity activity) {
        // Every ad object this agent creates shares the same listener.
        com.inmobi.ads.h ads = new com.inmobi.ads.h(activity, this.placementId, this.listener);
        this.interstitial = ads;
        // COPPA 0 sets no extras; 1 sends "1" and any other non-zero value sends "0", both through
        // the ad's a method.
        int coppa = getSettings().getCoppaStatus();
        if (coppa != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("coppa", coppa == 1 ? "1" : "0");
            ads.a(map);
        }
        return ads;
    }

    @Override
    public void onLoad(Context context, InMobiBidding bidding) {
        com.inmobi.ads.h ads = this.interstitial;
        if (ads == null) {
            // Uses the given context when it is an Activity and falls back to the agent's activity
            // otherwise.
            ads = createAd(context instanceof Activity ? (Activity) context : getActivity());
        }
        // Calls a() on the b() result, not the load() used in onRequestMainThread.
        ads.b().a();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Only the reference is dropped; no method is called on the old ad object.
        this.interstitial = null;
    }

    @Override
    public boolean isReady() {
        // Needs only base readiness and an existing ad object; checkReady also asks the ad through
        // c().
        return super.isReady() && this.interstitial != null;
    }

    @Override
    public boolean checkReady() {
        // Both the base check and the ad's c() must agree; a null ad gives false.
        if (super.checkReady()) {
            if (interstitial != null && interstitial.c()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * Fetch events reach the bidding unit only when one was given at construction.
     */
    private final class FullscreenListener extends com.inmobi.ads.a.b_2 {

        private final InMobiBidding bidding;

        public FullscreenListener(InMobiBidding inMobiBidding) {
            this.bidding = inMobiBidding;
        }

        public final InMobiBidding getBidding() {
            return this.bidding;
        }

        @Override
        public void onAdFetchSuccessful(com.inmobi.ads.h ads, com.inmobi.ads.a_2 info) {
            if (bidding != null) {
                bidding.onAdLoaded(InMobiFullscreenAgent.this, info);
            }
        }

        @Override
        public void onAdLoadFailed(com.inmobi.ads.h ads, com.inmobi.ads.c_2 status) {
            InMobiErrorHandler.handleError(InMobiFullscreenAgent.this, status);
        }

        @Override
        public void onAdClicked(com.inmobi.ads.h ads, Map<Object, Object> map) {
            notifyAdClicked();
        }

        @Override
        public void onAdLoadSucceeded(com.inmobi.ads.h ads, com.inmobi.ads.a_2 info) {
            notifyAdLoaded();
        }

        @Override
        public void onAdDismissed(com.inmobi.ads.h ads) {
            notifyAdClosed();
        }

        @Override
        public void onAdDisplayFailed(com.inmobi.ads.h ads) {
            // A display failure is reported through notifyAdFailedToShow with the fixed text "Internal".
            notifyAdFailedToShow("Internal");
        }

        @Override
        public void onAdDisplayed(com.inmobi.ads.h ads, com.inmobi.ads.a_2 info) {
            notifyAdShown();
        }

        @Override
        public void onAdFetchFailed(com.inmobi.ads.h ads, com.inmobi.ads.c_2 status) {
            if (bidding != null) {
                bidding.onAdLoadFailed(InMobiFullscreenAgent.this, status);
            }
        }

        @Override
        public void onRewardsUnlocked(com.inmobi.ads.h ads, Map<Object, Object> map) {
            notifyAdRewarded();
        }
    }
}
