/*
 * Bidding unit for InMobi. requestBid creates a banner agent for ad type 1 and a fullscreen agent
 * otherwise, then posts start work to the main thread. The agents' fetch callbacks return through
 * onAdLoaded and onAdLoadFailed. Those ignore any agent but the current one and post a
 * BidResultTask to a worker thread. That task sets the source that getSourceNetwork returns and
 * reports the bid or an error.
 */
package com.cleversolutions.adapters.inmobi;

import android.content.Context;

import androidx.annotation.MainThread;

import com.cleversolutions.ads.AdSettings;
import com.cleversolutions.ads.bidding.BidCallback;
import com.cleversolutions.ads.bidding.BidError;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAgent;

import org.json.JSONObject;

import java.util.Objects;

public final class InMobiBidding extends BidUnit {

    private final long placementId;
    /**
     * Default source name until a bid result names another.
     */
    private String adSource = "InMobi";

    public InMobiBidding(int type, AdRequestData data, long placementId) {
        super(type, data, false);
        this.placementId = placementId;
    }

    // Lets the callback tasks of this package reach the protected members of the base class.
    public static final void reportBidReady(InMobiBidding inMobiBidding) {
        inMobiBidding.onBidReady();
    }

    public static final void reportError(InMobiBidding inMobiBidding, String message) {
        inMobiBidding.notifyError(new BidError(0, message, null));
    }

    private final void postResult(com.inmobi.ads.a_2 info, com.inmobi.ads.c_2 status) {
        com.cleversolutions.basement.ThreadScheduler.INSTANCE.postWorker(new BidResultTask(this, info, status));
    }

    @Override
    public void loadBid(double price, BidCallback bidCallback) {
        // Succeeds at once with an empty JSON object; the real bid comes from requestBid.
        bidCallback.onSuccess(new JSONObject());
    }

    @Override
    public void expire(int reason, double price) {
        // A loss before any bid loaded changes nothing. Otherwise the bid is dropped, so a later
        // round loads again.
        if (!getHasBid()) {
            return;
        }
        MediationAgent agent = getAgent();
        if (agent != null) {
            agent.log("Ad has Expired");
        }
        reset();
    }

    @Override
    public void requestBid(Context context, int test, AdSettings settings, String floor) {
        setAgent(getAdType() == 1 ? new InMobiBannerAgent(placementId, this) : new InMobiFullscreenAgent(placementId, this));
        com.cleversolutions.basement.ThreadScheduler.INSTANCE.runOnMain(new com.cleversolutions.adapters.inmobi.BidStartRunnable(this, context));
    }

    public final void onAdLoaded(MediationAgent agent, com.inmobi.ads.a_2 info) {
        // An agent replaced by a later requestBid may still deliver callbacks; comparing it with
        // getAgent drops them.
        if (!Objects.equals(this.getAgent(), agent)) {
            return;
        }
        // A success still carries a status object, built from the AD_ACTIVE code.
        this.postResult(info, new com.inmobi.ads.c_2(com.inmobi.ads.c_2.a_2.AD_ACTIVE));
    }

    public final void onAdLoadFailed(MediationAgent agent, com.inmobi.ads.c_2 status) {
        if (!Objects.equals(this.getAgent(), agent)) {
            return;
        }
        // A null info sends BidResultTask down its error branch with this status.
        this.postResult(null, status);
    }

    public void setAdSource(String string) {
        this.adSource = string;
    }

    @Override
    public String getSourceNetwork() {
        return this.adSource;
    }

    @Override
    public MediationAgent createAgent() {
        // requestBid must have set the agent first, or requireNonNull throws NullPointerException.
        MediationAgent agent = getAgent();
        Objects.requireNonNull(agent);
        return agent;
    }

    /**
     * Implemented by both agents; onLoad is meant to be called on the main thread.
     */
    public interface BiddingLoadCallback {

        @MainThread
        void onLoad(Context context, InMobiBidding inMobiBidding);
    }
}
