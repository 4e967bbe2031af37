/*
 * Shows InMobi banners in two modes, chosen by whether a bidding unit was given. With one,
 * onRequestMainThread calls load() on the preload manager, and fetch callbacks go to
 * InMobiBidding. Without one, the banner's a method is called instead and fetch callbacks are
 * ignored. createBanner owns the single banner and its wrapping FrameLayout.
 */
package com.cleversolutions.adapters.inmobi;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.inmobi.ads.InMobiBanner;

import java.util.HashMap;
import java.util.Map;

public final class InMobiBannerAgent extends BannerAdapter implements InMobiBidding.BiddingLoadCallback {

    /**
     * One listener per agent, reused by every banner that createBanner builds; its bidding field
     * picks the request mode.
     */
    private final BannerListener listener;
    private final long placementId;
    private InMobiBanner banner;
    private FrameLayout bannerLayout;

    public InMobiBannerAgent(long placementId, InMobiBidding bidding) {
        this.placementId = placementId;
        this.listener = new BannerListener(bidding);
    }

    @Override
    protected void onRequestMainThread() {
        // Reuses the banner from an earlier createBanner; a new one is built only when none
        // exists, such as on the first request or after onDispose.
        InMobiBanner ads = this.banner;
        if (ads == null) {
            ads = createBanner(getActivity());
        }
        if (listener.getBidding() != null) {
            ads.getPreloadManager().load();
        } else {
            ads.a(getActivity());
        }
    }

    @Override
    protected void requestAd() {
        super.requestAd();
        startRequest();
    }

    @Override
    public FrameLayout getView() {
        return bannerLayout;
    }

    @MainThread
    public final InMobiBanner createBanner(Activity activity) {
        // A failure on the old banner's d() call is only logged as a warning, so the replacement
        // is still built.
        try {
            InMobiBanner inMobiBanner = banner;
            if (inMobiBanner != null) {
                inMobiBanner.d();
            }
        } catch (Throwable th) {
            warning("Destroy error: " + th);
        }
        // Size index 1 maps to LEADERBOARD and 2 to MEDIUM_RECTANGLE; any other value, including 0
        // or a negative, maps to BANNER.
        int sizeIndex = getSizeIndex();
        BannerSizeProvider size;
            if (sizeIndex != 1) {
                if (sizeIndex != 2) {
                    size = BannerSizeProvider.BANNER;
                } else {
                    size = BannerSizeProvider.MEDIUM_RECTANGLE;
                }
            } else {
                size = BannerSizeProvider.LEADERBOARD;
            }
        InMobiBanner banner = new InMobiBanner(activity, this.placementId);
        banner.setEnableAutoRefresh(false);
        banner.setAnimationType(InMobiBanner.a_2.ANIMATION_OFF);
        banner.setListener(listener);
        this.banner = banner;

        // The banner and its container get the same pixel size from the chosen provider for this
        // activity.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        size.widthFor(activity), size.heightFor(activity));
        banner.setLayoutParams(layoutParams);

        FrameLayout frameLayout = new FrameLayout(activity.getApplicationContext());
        frameLayout.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
        frameLayout.addView(banner);
        setBannerLayout(frameLayout);

        // COPPA status 0 adds no extras; 1 sends coppa=1, and any other non-zero value sends
        // coppa=0.
        int coppa = getSettings().getCoppaStatus();
        if (coppa != 0) {
            Map<String, String> map = new HashMap<>();
            map.put("coppa", coppa == 1 ? "1" : "0");
            banner.setExtras(map);
        }
        return banner;
    }

    @Override
    public void onLoad(Context context, InMobiBidding bidding) {
        InMobiBanner ads = this.banner;
        if (ads == null) {
            ads = createBanner(getActivity());
        }
        ads.getPreloadManager().a();
    }

    public void setBannerLayout(FrameLayout frameLayout) {
        this.bannerLayout = frameLayout;
    }

    @Override
    public void onDispose() {
        // Clears the references without the d() call that createBanner makes on a replaced banner.
        super.onDispose();
        setBannerLayout(null);
        this.banner = null;
    }

    /**
     * Fetch events reach the bidding unit only when one exists; load events go to the agent's own
     * notify and error paths.
     */
    private final class BannerListener extends com.inmobi.ads.a.a_2 {

        private final InMobiBidding bidding;

        public BannerListener(InMobiBidding inMobiBidding) {
            this.bidding = inMobiBidding;
        }

        public final InMobiBidding getBidding() {
            return this.bidding;
        }

        @Override
        public void onAdFetchSuccessful(InMobiBanner inMobiBanner, com.inmobi.ads.a_2 info) {
            if (bidding != null) {
                bidding.onAdLoaded(InMobiBannerAgent.this, info);
            }
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, com.inmobi.ads.c_2 status) {
            // InMobiErrorHandler may report a repeated load as a success instead of a failure.
            InMobiErrorHandler.handleError(InMobiBannerAgent.this, status);
        }

        @Override
        public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
            // Clicks are reported through notifyAdClicked.
            notifyAdClicked();
        }

        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner, com.inmobi.ads.a_2 info) {
            notifyAdLoaded();
        }

        @Override
        public void onAdFetchFailed(InMobiBanner inMobiBanner, com.inmobi.ads.c_2 status) {
            if (bidding != null) {
                bidding.onAdLoadFailed(InMobiBannerAgent.this, status);
            }
        }
    }
}
