/*
 * Loads and shows a myTarget rewarded ad held in the rewardedAd field, optionally from a
 * MyTargetBid. Each request passes any earlier ad to a(), builds a new i for the slot that reports
 * to this adapter, fills age and gender from the user config, and loads by bid id or through
 * load(). showAd sends any pending bid and then displays in the current activity. The i callbacks
 * become the agent's loaded, failed, shown, clicked, rewarded and closed notifications.
 */
package com.cleversolutions.adapters.mytarget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.AdsRuntime;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.my.target.ads.g;
import com.my.target.ads.i;

public final class MyTargetVideoAdapter extends MediationAgent implements i.b_2 {

    private final int slotId;

    @Nullable
    private final MyTargetBid bid;

    @Nullable
    private i rewardedAd;

    public MyTargetVideoAdapter(int slotId, @Nullable MyTargetBid bid) {
        this.slotId = slotId;
        this.bid = bid;
    }

    @Override
    protected void onRequestMainThread() {
        // The earlier ad is passed to a() inside try/catch; a Throwable is only logged, so the
        // request goes on to build a new one.
        try {
            i oldRewarded = this.rewardedAd;
            if (oldRewarded != null) oldRewarded.a();
        } catch (Throwable e) {
            warning("On destroy error: " + e);
        }

        i newRewarded = new i(this.slotId, getSdk().getContext());
        newRewarded.a(this);
        newRewarded.a(false);

        com.my.target.common.d_2 options = newRewarded.getCustomParams();
        UserData info = AdsRuntime.getConfig();
        options.a(info.getAge());
        int gender = info.getGender();
        // Gender 1 or 2 is passed as is; every other value, such as 0, is sent as -1.
        options.b(gender == 1 ? 1 : (gender == 2 ? 2 : -1));

        // The field is set before loading, so callbacks and readiness checks during the load see
        // the new ad.
        this.rewardedAd = newRewarded;

        String bidId;
        // The id is read once into bidId. With no bid or a null id, the ad loads through load()
        // instead.
        if (bid != null && (bidId = bid.getBidId()) != null) {
            log("Load with bid: " + bidId);
            newRewarded.a(bidId);
        } else {
            newRewarded.load();
        }
    }

    @Override
    protected void requestAd() {
        startRequest();
    }

    @Override
    protected void showAd() {
        // The pending bid goes out just before display, and only if a bid was supplied.
        if (bid != null) bid.sendPendingBid();
        com.my.target.ads.d_2 ad = this.rewardedAd;
        assert ad != null;
        ad.a(getActivity());
    }

    @Override
    protected void onDestroyMainThread(@NonNull Object target) {
        super.onDestroyMainThread(target);
        if (target instanceof i) ((i) target).a();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The ad goes to destroyMainThread before the field is cleared, so readiness checks fail
        // afterwards.
        destroyMainThread(this.rewardedAd);
        this.rewardedAd = null;
    }

    @Override
    public void onClick(@NonNull i ad) {
        notifyAdClicked();
    }

    @Override
    public void onDismiss(@NonNull i ad) {
        notifyAdClosed();
    }

    @Override
    public void onDisplay(@NonNull i ad) {
        notifyAdShown();
    }

    @Override
    public void onLoad(@NonNull i ad) {
        notifyAdLoaded();
    }

    @Override
    public void onNoAd(@NonNull String reason, @NonNull i ad) {
        // A failed load keeps rewardedAd stored; the next request passes it to a() before
        // replacing it.
        onAdFailedToLoad(reason, -1f);
    }

    @Override
    public void onReward(@NonNull g reward, @NonNull i ad) {
        // The reward is reported whenever onReward arrives, separately from onDismiss, so the
        // order of rewarded and closed follows the SDK's callbacks.
        notifyAdRewarded();
    }

    @Override
    public boolean isReady() {
        return super.isReady() && rewardedAd != null;
    }

    @Override
    public boolean checkReady() {
        // Ready means the base check passes, an ad is stored and its d() is non-null. isReady
        // needs only the stored ad.
        if (super.checkReady()) {
            com.my.target.ads.d_2 ad = this.rewardedAd;
            return ad != null && ad.d() != null;
        }
        return false;
    }
}
