// Stand-in for the Google Mobile Ads SDK: a banner view; a plain ViewGroup with no content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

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
     * Answers on the main looper: loaded for a unit id "ca-app-pub-digits/digits", else no fill.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener target = listener;
            if (destroyed || target == null) return;
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                responseInfo = new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
                target.onAdLoaded();
            } else {
                responseInfo = null;
                target.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                        "No fill.", "com.google.android.gms.ads"));
            }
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
