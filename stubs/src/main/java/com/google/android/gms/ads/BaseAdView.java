// Stand-in for the Google Mobile Ads SDK: a banner view; a plain ViewGroup with no content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public abstract class BaseAdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Answers on the main looper after the unit's mediation (MobileAds.mediate); a custom event's
     * opened and closed are the banner's.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener target = listener;
            // Without a listener nothing loads in this stub, unlike the SDK, whose banner loads
            // without one.
            if (destroyed || target == null) return;
            MobileAds.mediate(adUnitId, (event, parameter, filled, noFill) ->
                    ((CustomEventBanner) event).requestBannerAd(getContext(),
                            new CustomEventBannerListener() {
                                @Override
                                public void onAdLoaded(View view) {
                                    filled.run();
                                }

                                @Override
                                public void onAdFailedToLoad(AdError error) {
                                    noFill.run();
                                }

                                @Override
                                public void onAdOpened() {
                                    target.onAdOpened();
                                }

                                @Override
                                public void onAdClosed() {
                                    target.onAdClosed();
                                }
                            }, parameter), info -> {
                responseInfo = info;
                target.onAdLoaded();
            }, error -> {
                responseInfo = null;
                target.onAdFailedToLoad(error);
            });
        });
    }

    /**
     * No refresh runs in the stand-in, so pause and resume change nothing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * The user taps the banner: clicked, then the ad opens and closes over the app.
     */
    public void click() {
        AdListener target = listener;
        if (target == null) return;
        target.onAdClicked();
        target.onAdOpened();
        target.onAdClosed();
    }
}
