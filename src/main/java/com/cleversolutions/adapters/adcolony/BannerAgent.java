/*
 * Loads and holds one AdColony banner view for a single zone and turns the SDK's view callbacks
 * into mediation notifications. requestAd passes the zone, a size chosen from getSizeIndex and
 * optional ad markup to AdColony.requestAdView along with the shared listener. The listener
 * ignores callbacks for other zones, stores a filled view in adView and reports load, failure,
 * impression and click to the agent. onDispose and onDestroyMainThread destroy the view when the
 * agent is released.
 */
package com.cleversolutions.adapters.adcolony;

import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.cleversolutions.ads.mediation.BannerAdapter;
import com.cleversolutions.ads.mediation.MediationAgent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerAgent extends BannerAdapter {

    private final String zoneId;
    private final String adMarkup;
    private final BannerListener listener;
    /**
     * Set only after a successful fill; getView reads it, and it is destroyed on dispose.
     */
    private AdColonyAdView adView;

    public BannerAgent(@NotNull String zone, @Nullable String adm) {
        zoneId = zone;
        adMarkup = adm;
        listener = new BannerListener(this);
    }

    /**
     * A static nested class holding an explicit agent reference; callbacks compare the reported
     * zone with the agent's zone and drop mismatches.
     */
    private static final class BannerListener extends AdColonyAdViewListener {

        private final BannerAgent agent;

        public BannerListener(BannerAgent agent) {
            this.agent = agent;
        }

        @Override
        public void onRequestFilled(@Nullable AdColonyAdView loaded) {
            if (loaded == null) {
                // Fails with the default delay
                agent.onAdFailedToLoad("Loaded Null view", -1f);
                return;
            }
            if (!Intrinsics.areEqual(agent.getZoneId(), loaded.getZoneId()))
                return;
            // Setting the view visible and reading it back catches a view that the OS keeps
            // hidden; such a view is destroyed, and the load fails with a delay of 360 instead of
            // the default.
            loaded.setVisibility(View.VISIBLE);
            if (loaded.getVisibility() != View.VISIBLE) {
                releaseView(agent, loaded);
                agent.onAdFailedToLoad("Ad blocked by OS", 360f);
                return;
            }
            // The view is stored before the loaded callback is scheduled, so that callback can
            // already read getView.
            agent.setAdView(loaded);
            agent.notifyAdLoaded();
        }

        @Override
        public void onRequestNotFilled(@Nullable AdColonyZone zone) {
            if (!Intrinsics.areEqual(agent.getZoneId(), zone != null ? zone.getZoneID() : null))
                return;

            String message = "Ad Zone ";
            // Zone type 1 is treated as banner: a non-banner zone gives "Ad Zone have not Banner
            // format", a valid banner zone gives "No Fill", and anything else gives "Ad Zone
            // invalid".
            if (zone.getZoneType() != 1) {
                message += "have not Banner format";
            } else if (zone.isValid()) {
                message = "No Fill";
            } else {
                message += "invalid";
            }
            // Fails with the default delay
            agent.onAdFailedToLoad(message, -1f);
        }

        @Override
        public void onClosed(@Nullable AdColonyAdView unused) {
        }

        @Override
        public void onOpened(@Nullable AdColonyAdView opened) {
            if (Intrinsics.areEqual(agent.getZoneId(), opened != null ? opened.getZoneId() : null)) {
                // Opening the banner is what counts as the impression.
                agent.notifyAdShown();
            }
        }

        @Override
        public void onLeftApplication(@Nullable AdColonyAdView left) {
            if (Intrinsics.areEqual(agent.getZoneId(), left != null ? left.getZoneId() : null)) {
                // Leaving the application is what gets reported as a click; onClicked itself
                // reports nothing.
                agent.notifyAdClicked();
            }
        }

        @Override
        public void onClicked(@Nullable AdColonyAdView clicked) {
        }
    }

    @Nullable
    @Override
    public AdColonyAdView getView() {
        return adView;
    }

    public void setAdView(@Nullable AdColonyAdView view) {
        adView = view;
    }

    public final String getZoneId() {
        return zoneId;
    }

    @Override
    protected void onDestroyMainThread(@NotNull Object target) {
        super.onDestroyMainThread(target);

        // Only AdColony views are destroyed here; other targets are left to the base class.
        if (target instanceof AdColonyAdView)
            ((AdColonyAdView) target).destroy();
    }

    /**
     * Lets the static listener hand a view to the agent's destroyMainThread.
     */
    static public final void releaseView(@NotNull BannerAgent agent, @Nullable Object target) {
        agent.destroyMainThread(target);
    }

    @Override
    public void onDispose() {
        // The view is released before the field is cleared, and afterwards getView returns null.
        super.onDispose();
        destroyMainThread(getView());
        setAdView(null);
    }

    @Override
    protected void requestAd() {
        AdColonyAdOptions options = new AdColonyAdOptions();
        // The adm option is set even for an empty string; only non-empty markup is logged.
        if (adMarkup != null) {
            if (adMarkup.length() > 0) {
                log("Load ad with adm : " + adMarkup);
            }
            options.setOption("adm", adMarkup);
        }
        AdColonyAdSize size;
        // Size indexes 1 and 2 select their own AdColony sizes; every other index falls back to
        // size b.
        switch (getSizeIndex()) {
            case 1:
                size = AdColonyAdSize.c;
                break;
            case 2:
                size = AdColonyAdSize.a;
                break;
            default:
                size = AdColonyAdSize.b;
                break;
        }

        AdColony.requestAdView(zoneId, listener, size, options);
        // The base request step runs only after the SDK request has been issued.
        super.requestAd();
    }
}
