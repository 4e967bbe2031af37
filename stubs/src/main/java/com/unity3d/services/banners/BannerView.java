// Stand-in for the Unity Ads SDK banner (not served by the registries): a plain View that loads on
// the main looper, with the answer decided from its placement id. No network traffic.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerView extends View {
    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);

        void onBannerLeftApplication(BannerView view);
    }

    private final String placementId;
    private IListener listener;

    /**
     * The size is dropped in this stub, unlike Unity Ads, whose BannerView keeps it.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /** An empty or "nofill" placement has no fill; one with a blank in it fails natively. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener target = listener;
            if (target == null) return;
            if (placementId.isEmpty() || placementId.contains("nofill"))
                target.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for " + placementId, BannerErrorCode.NO_FILL));
            else if (placementId.contains(" "))
                target.onBannerFailedToLoad(this, new BannerErrorInfo("Invalid placement id", BannerErrorCode.NATIVE_ERROR));
            else target.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
