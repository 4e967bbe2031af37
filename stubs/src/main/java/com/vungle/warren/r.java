// Stand-in for the Vungle SDK's ad loader (obfuscated name r). A request stays pending until its
// PendingRequestTask runs; it then joins a running or queued request of its placement, loads at
// once (priority k 0), or waits in the queue for a flush (RequestFlushTask) that starts it with
// reason code 25. A load answers on the main looper, from the stored placement: a missing or
// invalid one is not found (code 13), one with "nofill" in its id has no fill (code 1); any other
// has its advertisement saved.
package com.vungle.warren;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vungle.warren.error.a_2;
import com.vungle.warren.model.u;
import com.vungle.warren.persistence.Repository;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class r {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Requests waiting for their PendingRequestTask. */
    final Set<c_2> d = ConcurrentHashMap.newKeySet();
    /** Running requests by placement id. */
    final Map<String, c_2> b = new ConcurrentHashMap<>();
    final aa e = new aa();
    /** The flush scheduled, or null. */
    Runnable f;
    final Repository g;

    r(Repository repository) {
        this.g = repository;
    }

    /**
     * A load request of a placement: priority k (0 at once, higher in the background), the ad
     * markup, config and listeners.
     */
    public static class c_2 {
        final String a;
        int k;
        final String markup;
        final AdConfig config;
        final List<V> listeners = new CopyOnWriteArrayList<>();
        Runnable finish;

        c_2(String placementId, String markup, AdConfig config, int priority, V listener) {
            this.a = placementId;
            this.markup = markup;
            this.config = config;
            this.k = priority;
            if (listener != null) listeners.add(listener);
        }

        /**
         * Merges the other request of the placement into this one: the higher priority, and the
         * listeners of both.
         */
        void a(c_2 other) {
            k = Math.min(k, other.k);
            listeners.addAll(other.listeners);
        }
    }

    /**
     * Requests an ad of the placement at the size after the delay, in the background.
     */
    void a(u placement, AdConfig.AdSize size, long delay) {
        AdConfig config = new AdConfig();
        config.a(size);
        a(new c_2(placement.getId(), null, config, 1, null), delay);
    }

    /**
     * Keeps the request pending until its task runs, after the delay.
     */
    void a(c_2 request, long delay) {
        d.add(request);
        main.postDelayed(new PendingRequestTask(this, request), delay);
    }

    private void start(c_2 request, int reason) {
        b.put(request.a, request);
        Log.d(Vungle.TAG, "Loading " + request.a + ", reason " + reason);
        request.finish = () -> finish(request);
        main.post(request.finish);
    }

    private void finish(c_2 request) {
        u placement = g.a(request.a, u.class).get();
        a_2 error = null;
        if (placement == null || !placement.n()) {
            error = new a_2(13, "Placement not found");
        } else if (request.a.contains("nofill")) {
            error = new a_2(1, "No fill");
        } else {
            String eventId = new t(request.a, s.a(request.markup)).b();
            g.a(new com.vungle.warren.model.c_2(request.a, eventId, request.config), null, false);
        }
        access$5400(this, request);
        for (V listener : request.listeners) {
            if (error == null) listener.onAdLoad(request.a);
            else listener.onError(request.a, error);
        }
    }

    /**
     * Starts the request at once.
     */
    static void access$5200(r loader, c_2 request) {
        loader.start(request, 0);
    }

    /**
     * Frees the place of a request that ended (none when null), and schedules a flush of the
     * queue, half a second on, unless one is scheduled: background requests gather until then.
     */
    static void access$5400(r loader, c_2 ended) {
        if (ended != null) loader.b.remove(ended.a);
        if (loader.f == null) {
            loader.f = new RequestFlushTask(loader);
            loader.main.postDelayed(loader.f, 500L);
        }
    }

    /**
     * Starts the request, logging the reason code.
     */
    static void access$5900(r loader, c_2 request, int reason) {
        loader.start(request, reason);
    }

    /**
     * The running request's priority rose: its answer goes first.
     */
    static void access$6600(r loader, c_2 request) {
        loader.main.removeCallbacks(request.finish);
        loader.main.postAtFrontOfQueue(request.finish);
    }
}
