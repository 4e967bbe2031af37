/*
 * Loads and shows one AdColony full-screen ad, interstitial or rewarded, for a single zone. The
 * inner listener does the work: requestAd hands the markup to loadAd, which asks AdColony for an
 * interstitial with this listener. A filled ad for the matching zone is kept in the listener's ad
 * field and reported as loaded. Later callbacks count only when they concern that stored ad, and
 * for rewarded ads show registers the reward listener before showing. onDispose destroys and
 * clears the stored ad, and isReady requires that ad to be present.
 */
package com.cleversolutions.adapters.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.cleversolutions.ads.mediation.AdHandler;
import com.cleversolutions.ads.mediation.MediationAgent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interstitial or rewarded adapter for one zone; isReady also needs a loaded interstitial.
 */
public final class FullScreenAgent extends MediationAgent {

    private final FullScreenListener listener;
    private final String adMarkup;

    public FullScreenAgent(@NotNull String zone, boolean rewarded, @Nullable String adm) {
        adMarkup = adm;
        listener = new FullScreenListener(zone, rewarded);
    }

    /**
     * An inner class, so its log, notify and failure calls go to the enclosing agent; it acts as
     * interstitial listener, reward listener and ad handler at once.
     */
    private final class FullScreenListener extends AdColonyInterstitialListener implements AdHandler, AdColonyRewardListener {

        private final String zoneId;
        private final boolean rewarded;
        /**
         * The only loaded ad; it is null until a matching fill and again after destroy.
         */
        private AdColonyInterstitial ad;

        public FullScreenListener(String zone, boolean rewarded) {
            zoneId = zone;
            this.rewarded = rewarded;
        }

        @Nullable
        public final AdColonyInterstitial getAd() {
            return ad;
        }

        public void loadAd(@Nullable String adm) {
            AdColonyAdOptions options = new AdColonyAdOptions();
            // As with banners, an empty adm is still set as an option but is not logged.
            if (adm != null) {
                if (adm.length() > 0) {
                    log("Load ad with adm : " + adm);
                }
                options.setOption("adm", adm);
            }
            AdColony.requestInterstitial(zoneId, this, options);
        }

        @Override
        public void destroy() {
            // Reads the field once, destroys that ad and clears the field, so isReady turns false.
            AdColonyInterstitial ads = ad;
            if (ads != null)
                ads.destroy();
            ad = null;
        }

        @Override
        public void onRequestFilled(@Nullable AdColonyInterstitial loaded) {
            if (!Intrinsics.areEqual(zoneId, loaded != null ? loaded.getZoneID() : null))
                return;

            // A rewarded agent needs a zone that allows rewards; an unknown zone (null from
            // getZone) passes, while a known non-rewarded zone fails with a delay of 600 and the
            // ad is not kept.
            if (rewarded) {
                AdColonyZone zoneInfo = AdColony.getZone(zoneId);
                if (zoneInfo != null && !zoneInfo.isRewarded()) {
                    onAdFailedToLoad("Zone used for rewarded video have no reward option", 600f);
                    return;
                }
            }
            ad = loaded;
            notifyAdLoaded();
        }

        @Override
        public void onRequestNotFilled(@Nullable AdColonyZone zone) {
            if (!Intrinsics.areEqual(zoneId, zone != null ? zone.getZoneID() : null))
                return;
            String message = "Ad Zone ";
            // Full-screen zones are expected to be type 0; other types give "Ad Zone have invalid
            // format", a valid zone gives "No Fill", and an invalid one gives "Ad Zone invalid".
            if (zone.getZoneType() != 0) {
                message += "have invalid format";
            } else if (zone.isValid()) {
                message = "No Fill";
            } else {
                message += "invalid";
            }
            // Fails with the default delay
            onAdFailedToLoad(message, -1f);
        }

        @Override
        public void onClosed(@Nullable AdColonyInterstitial closed) {
            // Closed, left-application, opened and expiring callbacks are matched against the
            // stored ad with equals, so events for any other interstitial are ignored.
            if (Intrinsics.areEqual(ad, closed)) {
                notifyAdClosed();
            }
        }

        @Override
        public void onClicked(@Nullable AdColonyInterstitial clicked) {
        }

        @Override
        public void onLeftApplication(@Nullable AdColonyInterstitial left) {
            if (Intrinsics.areEqual(ad, left)) {
                notifyAdClicked();
            }
        }

        @Override
        public void onOpened(@Nullable AdColonyInterstitial opened) {
            if (Intrinsics.areEqual(ad, opened)) {
                notifyAdShown();
            }
        }

        @Override
        public void onExpiring(@Nullable AdColonyInterstitial expiring) {
            if (Intrinsics.areEqual(ad, expiring)) {
                // An expiring stored ad is reported as a load failure with a delay of 1.
                onAdFailedToLoad("Content expiring", 1f);
            }
        }

        @Override
        public void onReward(@NotNull AdColonyReward reward) {
            // Rewards are not filtered by zone or ad; any reward delivered to this listener is
            // reported.
            notifyAdRewarded();
        }

        @Override
        public void show() {
            try {
                if (rewarded) {
                    // Registering the reward listener just before showing, and only for rewarded
                    // ads, routes AdColony rewards to this agent.
                    AdColony.setRewardListener(this);
                }
                AdColonyInterstitial display = ad;
                // A missing ad and a show() that returns false both end as throwables that reach
                // the caller of show unchanged.
                if (display == null) {
                    throw new NullPointerException();
                }
                if (!display.show()) {
                    throw new Exception("Show failed. Look at AdColony console for details.");
                }
            } catch (Throwable error) {
                throw sneakyThrow(error);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @Override
    protected void requestAd() {
        listener.loadAd(adMarkup);
    }

    @Override
    protected void showAd() {
        listener.show();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        listener.destroy();
    }

    @Override
    public boolean isReady() {
        // The base readiness check alone is not enough; a stored interstitial must also exist.
        return super.isReady() && listener.getAd() != null;
    }
}
