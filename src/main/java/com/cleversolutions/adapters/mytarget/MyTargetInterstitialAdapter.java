/*
 * Loads and shows a myTarget full-screen ad held in the interstitialAd field, optionally from a
 * MyTargetBid. Each request passes any earlier ad to a(), builds a new f for the slot that reports
 * to this adapter, copies age and gender from the user config, and loads by bid id or through
 * load(). showAd sends any pending bid before displaying in the current activity. The f callbacks
 * map onto the agent's loaded, failed, shown, clicked and closed notifications.
 */
package com.cleversolutions.adapters.mytarget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.AdsRuntime;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.my.target.ads.f;

public final class MyTargetInterstitialAdapter extends MediationAgent implements f.b_2 {

    private final int slotId;

    @Nullable
    private final MyTargetBid bid;

    @Nullable
    private f interstitialAd;

    public MyTargetInterstitialAdapter(int slotId, @Nullable MyTargetBid bid) {
        this.slotId = slotId;
        this.bid = bid;
    }

    @Override
    protected void onRequestMainThread() {
        // The earlier ad is passed to a() inside try/catch; a Throwable is only logged, so the
        // request goes on to build a new one.
        try {
            f oldInterstitial = this.interstitialAd;
            if (oldInterstitial != null) oldInterstitial.a();
        } catch (Throwable e) {
            warning("On destroy error: " + e);
        }

        f newInterstitial = new f(this.slotId,
                getSdk().getContext());
        newInterstitial.a(this);
        newInterstitial.a(false);

        com.my.target.common.d_2 options = newInterstitial.getCustomParams();
        UserData info = AdsRuntime.getConfig();
        options.a(info.getAge());
        int gender = info.getGender();
        // Gender values 1 and 2 pass through; any other value, for example 0, becomes -1.
        options.b(gender == 1 ? 1 : (gender == 2 ? 2 : -1));

        // The field is set before loading starts, so the readiness checks and onDispose see the
        // new ad during the load.
        interstitialAd = newInterstitial;

        String bidId;
        // getBidId is read once. A null bid or a null id falls back to load().
        if (bid != null && (bidId = bid.getBidId()) != null) {
            log("Load with bid: " + bidId);
            newInterstitial.a(bidId);
        } else {
            newInterstitial.load();
        }
    }

    @Override
    protected void requestAd() {
        startRequest();
    }

    @Override
    protected void showAd() {
        // The pending bid is sent right before display, and only when a bid was given at
        // construction.
        if (bid != null) bid.sendPendingBid();
        com.my.target.ads.d_2 ad = this.interstitialAd;
        assert ad != null;
        ad.a(getActivity());
    }

    @Override
    protected void onDestroyMainThread(@NonNull Object target) {
        super.onDestroyMainThread(target);
        // Only targets of type f are passed to a(); anything else gets just the base cleanup.
        if (target instanceof f) ((f) target).a();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The ad goes to destroyMainThread before the field is cleared, so readiness checks fail
        // afterwards.
        destroyMainThread(interstitialAd);
        interstitialAd = null;
    }

    @Override
    public void onClick(@NonNull f ad) {
        notifyAdClicked();
    }

    @Override
    public void onDismiss(@NonNull f ad) {
        notifyAdClosed();
    }

    @Override
    public void onDisplay(@NonNull f ad) {
        notifyAdShown();
    }

    @Override
    public void onLoad(@NonNull f ad) {
        notifyAdLoaded();
    }

    @Override
    public void onNoAd(@NonNull String reason, @NonNull f ad) {
        // A failed load leaves interstitialAd in place; the next request passes it to a() and
        // replaces it.
        onAdFailedToLoad(reason, -1f);
    }

    @Override
    public void onVideoCompleted(@NonNull f ad) {
    }

    @Override
    public boolean isReady() {
        return super.isReady() && interstitialAd != null;
    }

    /**
     * The ad counts as ready only if the base check passes, an ad is stored and its d() is
     * non-null. isReady needs just the stored ad.
     */
    @Override
    public boolean checkReady() {
        if (super.checkReady()) {
            com.my.target.ads.d_2 ad = this.interstitialAd;
            return ad != null && ad.d() != null;
        }
        return false;
    }
}
