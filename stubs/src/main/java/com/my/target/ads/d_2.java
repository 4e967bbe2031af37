// Stand-in for the myTarget SDK: the base of its fullscreen ads (f interstitial, i rewarded). Loads
// by slot id or bid id on the main looper: the ad server's response (see Request) goes through
// InterstitialBannerParser and InterstitialAdResultProcessor; a result they reject is no ad. Show
// runs the display sequence.
package com.my.target.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.target.AdConfig;
import com.my.target.BaseParser;
import com.my.target.BaseProcessor;
import com.my.target.BaseSectionEngine;
import com.my.target.EngineConfig;
import com.my.target.InterstitialAdResult;
import com.my.target.InterstitialAdResultProcessor;
import com.my.target.InterstitialBannerParser;
import com.my.target.ParamsProvider;
import com.my.target.Request;
import com.my.target.SettingsManager;

public abstract class d_2 {
    protected final int slotId;
    protected final Context context;
    private final String format;
    private final com.my.target.common.d_2 customParams = new com.my.target.common.d_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean mediationEnabled = true;
    private InterstitialAdResult loadedAd;

    protected d_2(int slotId, Context context, String format) {
        this.slotId = slotId;
        this.context = context;
        this.format = format;
    }

    public com.my.target.common.d_2 getCustomParams() {
        return customParams;
    }

    /**
     * Sets whether the ad may come from a mediated network.
     */
    public void a(boolean mediationEnabled) {
        this.mediationEnabled = mediationEnabled;
    }

    public void load() {
        request(null);
    }

    /**
     * Loads the ad of a won bid.
     */
    public void a(String bidId) {
        request(bidId);
    }

    /**
     * The loaded ad, null before a load or after show.
     */
    public InterstitialAdResult d() {
        return loadedAd;
    }

    /**
     * Destroys the ad: no more callbacks.
     */
    public void a() {
        loadedAd = null;
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    /**
     * Shows the loaded ad; the ad is gone once closed.
     */
    public void a(Activity activity) {
        if (loadedAd == null) return;
        loadedAd = null;
        // The activity is ignored and nothing is shown: display, completion and dismissal are
        // posted together at once, unlike the SDK, where the ad opens its own screen and dismissal
        // waits for the user to close it.
        handler.post(() -> {
            onDisplay();
            onComplete();
            onDismiss();
        });
    }

    /**
     * The user clicks the ad on display.
     */
    public void click() {
        handler.post(this::onClick);
    }

    private void request(String bidId) {
        AdConfig adConfig = AdConfig.newConfig(slotId, format);
        adConfig.setMediationEnabled(mediationEnabled);
        Request request = Request.create(bidId == null ? String.valueOf(slotId) : bidId);
        handler.post(() -> {
            String[] error = {"No ad"};
            InterstitialAdResult result = new BaseSectionEngine<InterstitialAdResult>(new Config(), adConfig,
                    (failed, message) -> error[0] = message) {
            }.load(request, context);
            if (result != null) {
                loadedAd = result;
                onLoad();
            } else {
                onNoAd(error[0]);
            }
        });
    }

    private static final class Config implements EngineConfig<InterstitialAdResult> {
        @Override
        public boolean isRepeatable() {
            return false;
        }

        @Override
        public ParamsProvider createParamsProvider() {
            return new ParamsProvider.BaseParamsProvider() {
                @Override
                public int getTimeout(AdConfig adConfig, Context context) {
                    return SettingsManager.getInstance(context).getTimeout();
                }
            };
        }

        @Override
        public BaseParser<InterstitialAdResult> createParser() {
            return InterstitialBannerParser.create();
        }

        @Override
        public BaseProcessor<InterstitialAdResult> createProcessor() {
            return InterstitialAdResultProcessor.create();
        }
    }

    protected abstract void onLoad();

    protected abstract void onNoAd(String reason);

    protected abstract void onDisplay();

    /**
     * The ad played to its end.
     */
    protected abstract void onComplete();

    protected abstract void onDismiss();

    protected abstract void onClick();

    protected abstract void onDestroy();
}
