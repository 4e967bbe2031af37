/*
 * Serves myTarget banners through the mediation BannerAdapter, optionally loading from a
 * MyTargetBid. requestAd either reports an already ready banner or starts a request.
 * onRequestMainThread then maps the requested height to a MyTargetView size, builds a view that
 * reports to this adapter, fills its custom params from the user config, and loads it by bid id or
 * without one. The bannerView field holds the current view; onDispose and onNoAd pass it to
 * destroyMainThread and clear it.
 */
package com.cleversolutions.adapters.mytarget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.AdsRuntime;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.my.target.ads.MyTargetView;

public final class MyTargetBannerAdapter extends BannerAdapter implements MyTargetView.b_2 {

    private final int slotId;

    @Nullable
    private final MyTargetBid bid;

    @Nullable
    private MyTargetView bannerView;

    /**
     * bid may be null; requests then load through b(), and onShowPrepare sends nothing.
     */
    public MyTargetBannerAdapter(int slotId, @Nullable MyTargetBid bid) {
        this.slotId = slotId;
        this.bid = bid;
    }

    @Override
    protected void onRequestMainThread() {
        Context context = getSdk().getContext();
        try {
            // Any earlier view is passed to a() inside try/catch; a Throwable there is only
            // logged, so the request still builds a new view.
            MyTargetView oldView = getView();
            if (oldView != null) oldView.a();
        } catch (Throwable e) {
            warning("Destroy view: " + e);
        }

        MyTargetView.a_2 size;
        // The height picks a size by threshold: above 249 (for example 250) gives a_2.b, 90 to 249
        // gives a_2.c, and 50 to 89 gives a_2.a. A height of 49 or less posts a wrong-size error
        // and returns before any new view is built.
        int reqHeight = getAdSize().getHeight();
        if (reqHeight > 249) {
            size = MyTargetView.a_2.b;
        } else if (reqHeight > 89) {
            size = MyTargetView.a_2.c;
        } else if (reqHeight > 49) {
            size = MyTargetView.a_2.a;
        } else {
            postWrongSizeError();
            return;
        }

        MyTargetView newView = new MyTargetView(context);
        newView.setSlotId(this.slotId);
        newView.setAdSize(size);
        newView.setRefreshAd(false);
        newView.setMediationEnabled(false);
        newView.setListener(this);

        newView.setLayoutParams(createLayoutParams());

        com.my.target.common.d_2 options = newView.getCustomParams();
        UserData info = AdsRuntime.getConfig();
        options.a(info.getAge());
        int gender = info.getGender();
        // Gender values 1 and 2 pass through unchanged; any other value, such as 0, is sent as -1.
        options.b(gender == 1 ? 1 : (gender == 2 ? 2 : -1));

        // The view is stored before loading starts, so callbacks during the load, such as onNoAd,
        // reach it through getView.
        setBannerView(newView);
        String bidId;
        // getBidId is read once into bidId. A bid whose id is null falls back to b(), the same as
        // having no bid.
        if (bid != null && (bidId = bid.getBidId()) != null) {
            log("Load with bid: " + bidId);
            newView.a(bidId);
        } else {
            newView.b();
        }
    }

    @Override
    protected void requestAd() {
        // If the current view already passes checkReady, the load is reported at once and no new
        // view is built.
        if (checkReady()) {
            notifyAdLoaded();
        } else {
            startRequest();
            super.requestAd();
        }
    }

    @Override
    public void onShowPrepare() {
        super.onShowPrepare();
        // The pending bid is sent when the banner is about to show, and only if a bid was supplied
        // at construction.
        if (bid != null) bid.sendPendingBid();
    }

    @Nullable
    @Override
    public MyTargetView getView() {
        return bannerView;
    }

    public void setBannerView(MyTargetView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected void onDestroyMainThread(@NonNull Object target) {
        super.onDestroyMainThread(target);
        // A MyTargetView target is also passed to its a(); other targets get only the base
        // handling.
        if (target instanceof MyTargetView) ((MyTargetView) target).a();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        destroyMainThread(getView());
        setBannerView(null);
    }

    @Override
    public void onClick(@NonNull MyTargetView mtView) {
        notifyAdClicked();
    }

    @Override
    public void onLoad(@NonNull MyTargetView mtView) {
        notifyAdLoaded();
    }

    @Override
    public void onNoAd(@NonNull String reason, @NonNull MyTargetView view) {
        // A failed load drops the view and clears the field, so the next request starts from a
        // fresh view.
        destroyMainThread(getView());
        setBannerView(null);
        onAdFailedToLoad(reason, -1f);
    }

    @Override
    public void onShow(@NonNull MyTargetView mtView) {
    }
}
