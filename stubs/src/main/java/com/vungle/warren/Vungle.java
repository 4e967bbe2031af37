// Stand-in for the Vungle SDK's entry class: init, load, can-play, play and native ads, with no
// network traffic. It answers on the main looper, from the placement name: an empty one or one
// with "invalid" in it is not found (code 13), one with "nofill" has no fill (code 1), one with
// "playerror" loads but fails its play (code 8); any other loads, and one with "reward" in it
// rewards its play.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.a_2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Vungle {
    static Context context;
    private static boolean initialized;
    /** Placements with a loaded ad that has not played yet. */
    private static final Set<String> ready = ConcurrentHashMap.newKeySet();
    /** Placements whose next play is clicked. */
    private static final Set<String> clicks = ConcurrentHashMap.newKeySet();

    private Vungle() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static String getVersion() {
        return "6.12.1";
    }

    /**
     * Answers on the main looper: initialized with a non-empty app id, an error with an empty one.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            initialized = appId != null && !appId.isEmpty();
            if (initialized) {
                Vungle.context = context.getApplicationContext();
                callback.onSuccess();
            } else {
                callback.onError(new a_2(2, "App id is empty"));
            }
        });
    }

    public static void loadAd(String placement, String markup, AdConfig config, V callback) {
        load(placement, callback);
    }

    static void load(String placement, V callback) {
        post(() -> {
            a_2 error = null;
            if (!initialized) error = new a_2(9, "Vungle is not initialized");
            else if (placement.isEmpty() || placement.contains("invalid")) error = new a_2(13, "Placement not found");
            else if (placement.contains("nofill")) error = new a_2(1, "No fill");
            if (error != null) {
                callback.onError(placement, error);
            } else {
                ready.add(placement);
                callback.onAdLoad(placement);
            }
        });
    }

    public static boolean canPlayAd(String placement, String markup) {
        return ready.contains(placement);
    }

    /**
     * Takes the loaded ad of the placement for a play; false when there is none.
     */
    static boolean take(String placement) {
        return ready.remove(placement);
    }

    /**
     * Plays the loaded ad: start, viewed, a click when asked for, reward for a "reward"
     * placement, then the end; or error 8 when the placement has no ad to play or is "playerror".
     */
    public static void playAd(String placement, String markup, AdConfig config, ba callback) {
        post(() -> {
            if (!take(placement) || placement.contains("playerror")) {
                callback.onError(placement, new a_2(8, "Ad could not be played: " + placement));
                return;
            }
            callback.onAdStart(placement);
            callback.onAdViewed(placement);
            boolean clicked = clicks.remove(placement);
            if (clicked) callback.onAdClick(placement);
            boolean rewarded = placement.toLowerCase().contains("reward");
            if (rewarded) callback.onAdRewarded(placement);
            callback.onAdEnd(placement, true, clicked);
            callback.onAdEnd(placement);
        });
    }

    /**
     * The user taps the next play of the placement.
     */
    public static void click(String placement) {
        clicks.add(placement);
    }

    /**
     * The native ad of a loaded placement, or null when it has no ad.
     */
    public static ub getNativeAd(String placement, String markup, AdConfig config, ba callback) {
        return take(placement) ? new ub(context, placement, callback) : null;
    }
}
