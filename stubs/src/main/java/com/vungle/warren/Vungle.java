// Stand-in for the Vungle SDK's entry class: init, load, can-play, play, native ads and the
// incentivized texts, with no network traffic. Loads go through the loader r into the repository
// of the ServiceLocator; the SDK's own tasks (CanPlayAdTask, AdPlayLoader, ...) run as in the SDK.
// Answers come on the main looper, from the placement name: an empty one or one with "invalid" in
// it is not found (code 13), one with "nofill" has no fill (code 1), one with "playerror" loads but
// fails its play (code 8); any other loads, and one with "reward" in it rewards its play.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.a_2;
import com.vungle.warren.model.u;
import com.vungle.warren.network.b_2;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.persistence.i;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Vungle {
    public static final String TAG = "Vungle";
    private static final Vungle instance = new Vungle();
    static Context context;
    private static volatile boolean initialized;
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

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Answers on the main looper: an error with an empty app id. Otherwise initialized: it sends
     * the report call, hands the stored placements to the loader, and tells the callback.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            initialized = appId != null && !appId.isEmpty();
            if (!initialized) {
                callback.onError(new a_2(2, "App id is empty"));
                return;
            }
            Vungle.context = context.getApplicationContext();
            ServiceLocator locator = ServiceLocator.a(Vungle.context);
            new b_2<>(new b.c.d.z()).a(new ReportedStateCallback(instance, locator.a(i.class)));
            Repository repository = locator.a(Repository.class);
            post(new AdPlayLoader(instance, repository.validPlacements(), locator.a(r.class)));
            callback.onSuccess();
        });
    }

    public static void loadAd(String placement, String markup, AdConfig config, V callback) {
        load(placement, markup, config, 0, callback);
    }

    /**
     * Stores the placement of a first request (type 1 a banner; a banner placement stored takes the
     * size asked for, through AdSizeCallback), and passes the request to the loader.
     */
    static void load(String placement, String markup, A config, int type, V callback) {
        if (!initialized) {
            post(() -> callback.onError(placement, new a_2(9, "Vungle is not initialized")));
            return;
        }
        ServiceLocator locator = ServiceLocator.a(context);
        Repository repository = locator.a(Repository.class);
        r loader = locator.a(r.class);
        AdConfig.AdSize size = config.a();
        if (repository.a(placement, u.class).get() == null) {
            boolean valid = !placement.isEmpty() && !placement.contains("invalid");
            repository.a(new u(placement, type, markup != null, valid, size), null, false);
        } else if (type == 1) {
            repository.a(placement, u.class, new AdSizeCallback(loader, size));
        }
        AdConfig adConfig = new AdConfig();
        adConfig.a(size);
        loader.a(new r.c_2(placement, markup, adConfig, 0, callback), 0L);
    }

    /**
     * Runs CanPlayAdTask for the placement and its ad markup.
     */
    public static boolean canPlayAd(String placement, String markup) {
        return new CanPlayAdTask(context, placement, markup).call();
    }

    /**
     * Whether the advertisement has not played yet.
     */
    static boolean canPlayAd(com.vungle.warren.model.c_2 advertisement) {
        return !advertisement.isPlayed();
    }

    /**
     * Takes the loaded ad of the placement for a play; false when there is none to play.
     */
    static boolean take(String placement) {
        if (!initialized) return false;
        Repository repository = ServiceLocator.a(context).a(Repository.class);
        com.vungle.warren.model.c_2 advertisement = repository.b(placement, null).get();
        if (advertisement == null || !canPlayAd(advertisement)) return false;
        advertisement.markPlayed();
        return true;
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

    /**
     * Saves the texts of the dialog shown when a rewarded ad is closed early, through
     * IncentivizedTextSaveTask.
     */
    public static void setIncentivizedFields(String userId, String title, String body, String keepWatching, String close) {
        post(new IncentivizedTextSaveTask(ServiceLocator.a(context), title, body, keepWatching, close, userId));
    }
}
