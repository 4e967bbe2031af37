// Stand-in for the Unity Ads SDK entry (not served by the registries): initializes, loads and
// shows on the main looper, with answers decided from the game and placement ids. No network
// traffic, no UI.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }

    private static boolean click;
    private static boolean skip;
    private static boolean showTimeout;

    private UnityAds() {
    }

    public static String getVersion() {
        return "4.4.1";
    }

    /** A game id is a number; any other id fails. */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        post(() -> {
            if (gameId != null && gameId.matches("[0-9]+")) listener.onInitializationComplete();
            else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                    "Invalid game id: " + gameId);
        });
    }

    /** An empty or "nofill" placement has no fill. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            if (placementId.isEmpty() || placementId.contains("nofill"))
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for " + placementId);
            else listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /** Start, a click when asked, then completed or, when asked, skipped. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        boolean clicked = click;
        boolean skipped = skip;
        boolean timeout = showTimeout;
        click = skip = showTimeout = false;
        post(() -> {
            if (timeout) listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INTERNAL_ERROR,
                    "[UnityAds] Show Invocation Timeout");
            listener.onUnityAdsShowStart(placementId);
            if (clicked) listener.onUnityAdsShowClick(placementId);
            listener.onUnityAdsShowComplete(placementId, skipped
                    ? UnityAdsShowCompletionState.SKIPPED : UnityAdsShowCompletionState.COMPLETED);
        });
    }

    /** The user clicks the next ad shown. */
    public static void askClick() {
        click = true;
    }

    /** The user skips the next ad shown. */
    public static void askSkip() {
        skip = true;
    }

    /** The next show first reports that its invocation timed out, then goes on. */
    public static void askShowTimeout() {
        showTimeout = true;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
