// Stand-in for the Pangle SDK's entry: its init and its ad manager. No network traffic; answers
// come on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager manager = new TTAdManager();
    private static boolean clickAsked;

    public static TTAdManager getAdManager() {
        return manager;
    }

    /**
     * Succeeds with an app id, fails with code 4000 without one.
     */
    public static void init(Context context, String appId, InitCallback callback) {
        onMain(() -> {
            if (appId == null || appId.isEmpty()) callback.fail(4000, "App id is empty");
            else callback.success();
        });
    }

    /**
     * The next full screen ad shown is clicked once, as a user would.
     */
    public static void clickNextAd() {
        clickAsked = true;
    }

    static boolean takeClick() {
        boolean asked = clickAsked;
        clickAsked = false;
        return asked;
    }

    static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
