package com.cleversolutions.adapters.mintegral;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cleversolutions.ads.mediation.BannerAdapter;
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

/**
 * Banner adapter that loads a Mintegral banner from a bid token and is also that banner's
 * listener.
 */
public final class MintegralBannerAd extends BannerAdapter implements BannerAdListener {

    @NonNull
    private final BannerBidRequestParams bidParams;

    @NonNull
    private final String bidToken;

    @Nullable
    private MBBannerView bannerView;

    public MintegralBannerAd(@NonNull BannerBidRequestParams params, @NonNull String bidToken) {
        this.bidParams = params;
        this.bidToken = bidToken;
    }

    @Override
    protected void onRequestMainThread() {
        // Each request builds a new view, created hidden, with this adapter set as listener before
        // loadFromBid so every load callback reaches this instance.
        MBBannerView newView = new MBBannerView(getContext());
        newView.setVisibility(View.GONE);
        newView.init(new BannerSize(5, bidParams.getWidth(),
                bidParams.getHeight()), bidParams.getmPlacementId(), bidParams.getmUnitId());
        newView.setBannerAdListener(this);

        newView.setLayoutParams(createLayoutParams());
        // The view is stored before loading so getView() already returns it when the load
        // callbacks run.
        setBannerView(newView);
        newView.loadFromBid(bidToken);
    }

    @Override
    protected void requestAd() {
        startRequest();
        super.requestAd();
    }

    @Override
    public MBBannerView getView() {
        return bannerView;
    }

    public void setBannerView(MBBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected void onDestroyMainThread(@NonNull Object target) {
        super.onDestroyMainThread(target);
        // Only MBBannerView targets are released here; other targets get only the base handling.
        if (target instanceof MBBannerView) {
            ((MBBannerView) target).release();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // The current view goes to destroyMainThread before the field is cleared, so getView()
        // returns null afterwards.
        destroyMainThread(getView());
        setBannerView(null);
    }

    @Override
    public void onLoadFailed(MBridgeIds units, String msg) {
        // A failed load drops the view the same way as dispose, so the next request starts from a
        // fresh view.
        destroyMainThread(getView());
        setBannerView(null);
        onAdFailedToLoad(msg, -1f);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds units) {
        notifyAdLoaded();
    }

    @Override
    public void onLogImpression(MBridgeIds units) {
    }

    @Override
    public void onClick(MBridgeIds units) {
        notifyAdClicked();
    }

    @Override
    public void showFullScreen(MBridgeIds units) {
        setDisplayed(true);
    }

    @Override
    public void closeFullScreen(MBridgeIds units) {
        setDisplayed(false);
    }

    @Override
    public void onCloseBanner(MBridgeIds units) {
    }

    @Override
    public void onLeaveApp(MBridgeIds units) {
    }
}
