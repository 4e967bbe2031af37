package com.cleversolutions.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdLoadCallback;
import com.cleversolutions.ads.AdStatusHandler;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.AdsRuntime;
import com.cleversolutions.ads.mediation.ContextProvider;
import com.cleversolutions.internal.BannerContainer;

/**
 * An app's part: starts the library in test ad mode, loads and shows an interstitial, then a
 * rewarded ad, then a banner, prints each callback, and finishes.
 */
public class ExampleActivity extends Activity implements ContextProvider {
    /**
     * Assigned from build(); the initialization listener below reads it too.
     */
    private MediationManager manager;
    /**
     * Stays null until the rewarded ad closes or fails to show, so only callbacks that come after
     * that can hide it.
     */
    private BannerContainer banner;
    /** 0 waiting for the interstitial, 1 showing it, 2 waiting for the rewarded ad, 3 showing it. */
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Test ad mode. The interstitial load starts once initialization reports back, whatever
        // its result.
        manager = AdsRuntime.createBuilder()
                .setCustomParameter("testAdMode", "1")
                .setInitializationListener((success, error) -> {
                    print("Initialized: " + success + (error == null ? "" : " " + error));
                    manager.loadInterstitial();
                })
                .build(this);
        manager.getLoadCallbacks().add(new AdLoadCallback() {
            @Override
            public void onAdLoaded(AdType type) {
                print(type + " loaded");
                // The step check keeps a later load of the same type from showing it twice. A
                // rewarded ad that loads early waits for step 2.
                if (type == AdType.Interstitial && step == 0) showInterstitial();
                else if (type == AdType.Rewarded && step == 2) showRewarded();
            }

            @Override
            public void onAdFailedToLoad(AdType type, String error) {
                print(type + " failed to load: " + error);
            }
        });
        print("Library " + AdsRuntime.getVersion() + " started with manager " + manager.getManagerId());
    }

    private void showInterstitial() {
        // Set before showing, so an interstitial load during the show is ignored.
        step = 1;
        manager.showInterstitial(this, new Printer("Interstitial", () -> {
            // If the rewarded ad loaded while step was below 2, onAdLoaded skipped it, so it is
            // shown here.
            step = 2;
            if (manager.isAdReady(AdType.Rewarded)) showRewarded();
            else manager.loadRewarded();
        }));
    }

    private void showRewarded() {
        step = 3;
        manager.showRewarded(this, new Printer("Rewarded", this::showBanner));
    }

    private void showBanner() {
        // Built only after the rewarded ad closes or fails, which is the last step before finish.
        banner = new BannerContainer(this, BannerSizeProvider.BANNER, manager);
        // Finishing ends the run; ExampleRun waits for isFinishing.
        banner.setCallback(new Printer("Banner", this::finish));
        setContentView(banner);
        banner.load();
    }

    /**
     * Prints the callbacks of one ad; a banner is hidden once shown, and the next step runs on
     * close.
     */
    private class Printer implements AdCallback {
        private final String name;
        private final Runnable next;

        Printer(String name, Runnable next) {
            this.name = name;
            this.next = next;
        }

        @Override
        public void onShown(AdStatusHandler ad) {
            print(name + " shown");
            if (banner != null) banner.hide();
        }

        @Override
        public void onShowFailed(String message) {
            print(name + " show failed: " + message);
            // A failed show still moves the chain on, so one ad that cannot show does not stall
            // the run.
            next.run();
        }

        @Override
        public void onClicked() {
            print(name + " clicked");
        }

        @Override
        public void onComplete() {
            print(name + " complete");
        }

        @Override
        public void onClosed() {
            print(name + " closed");
            next.run();
        }
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }

    /**
     * Both getters return this activity and never null.
     */
    @Override
    public Context getContextOrNull() {
        return this;
    }

    @Override
    public Activity getActivityOrNull() {
        return this;
    }
}
