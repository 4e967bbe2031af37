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

/**
 * Bid unit for one InMobi placement; the agent it creates depends on the ad type.
 */
public final class InMobiBidding extends BidUnit {

    private final long placementId;
    /**
     * Defaults to "InMobi" and is replaced by adSourceName once a bid arrives.
     */
    private String adSource = "InMobi";

    public InMobiBidding(int n, AdRequestData data, long placementId) {
        super(n, data, false);
        this.placementId = placementId;
    }

    // Lets the callback tasks of this package reach the protected members of the base class.
    public static final void access$onBidReady(InMobiBidding inMobiBidding) {
        inMobiBidding.onBidReady();
    }

    public static final void access$reportError(InMobiBidding inMobiBidding, String str) {
        inMobiBidding.notifyError(new BidError(0, str, null));
    }

    private final void postResult(com.inmobi.ads.a_2 info, com.inmobi.ads.c_2 status) {
        // Results are handled on a worker thread, not on the SDK callback thread.
        com.cleversolutions.basement.ThreadScheduler.INSTANCE.postWorker(new BidResultTask(this, info, status));
    }

    @Override
    public void loadBid(double d, BidCallback bidCallback) {
        // Succeeds at once with an empty JSON object; the real bid comes from requestBid.
        BidCallback bCallback = bidCallback;
        bCallback.onSuccess(new JSONObject());
    }

    @Override
    public void expire(int n, double d) {
        // A loss before any bid loaded changes nothing. Otherwise the bid is dropped, so a later
        // round loads again.
        if (!getHasBid()) {
            return;
        }
        MediationAgent mediationAdapter2 = getAgent();
        if (mediationAdapter2 != null) {
            mediationAdapter2.log("Ad has Expired");
        }
        reset();
    }

    @Override
    public void requestBid(Context context, int n, AdSettings settings, String str) {
        long l = this.placementId;
        int n2 = this.getAdType();
        // Ad type 1 gets a banner agent; every other type gets a fullscreen agent.
        setAgent(n2 == 1 ? new InMobiBannerAgent(l, this) : new InMobiFullscreenAgent(l, this));
        // Loading continues on the main thread, because BiddingLoadCallback.onLoad requires it.
        com.cleversolutions.basement.ThreadScheduler.INSTANCE.runOnMain(new com.cleversolutions.adapters.inmobi.BidStartRunnable(this, context));
    }

    public final void onAdLoaded(MediationAgent mediationAdapter2, com.inmobi.ads.a_2 info) {
        // Callbacks from an agent other than the current one are dropped.
        if (!Objects.equals(this.getAgent(), mediationAdapter2)) {
            return;
        }
        // A success carries AD_ACTIVE, but BidResultTask only checks whether info is non-null.
        this.postResult(info, new com.inmobi.ads.c_2(com.inmobi.ads.c_2.a_2.AD_ACTIVE));
    }

    public final void onAdLoadFailed(MediationAgent mediationAdapter2, com.inmobi.ads.c_2 status) {
        if (!Objects.equals(this.getAgent(), mediationAdapter2)) {
            return;
        }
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
        MediationAgent mediationAdapter2 = getAgent();
        // Throws NullPointerException when no agent has been set.
        Objects.requireNonNull(mediationAdapter2);
        return mediationAdapter2;
    }

    public interface BiddingLoadCallback {

        @MainThread
        void onLoad(Context context, InMobiBidding inMobiBidding);
    }
}
