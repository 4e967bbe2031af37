// Stand-in for the Vungle SDK's repository: placements, advertisements and cookies kept in memory
// for as long as the service locator that holds it.
package com.vungle.warren.persistence;

import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.model.Cookie;
import com.vungle.warren.model.c_2;
import com.vungle.warren.model.u;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class Repository {
    private final Map<String, u> placements = new ConcurrentHashMap<>();
    private final Map<String, c_2> advertisements = new ConcurrentHashMap<>();
    private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

    /**
     * Told of an item loaded from the repository.
     */
    public interface a_2<T> {
        void a(T item);
    }

    /**
     * The stored item of the id and class (a placement or a cookie), or null.
     */
    public <T> Supplier<T> a(String id, Class<T> type) {
        Object item = type == u.class ? placements.get(id) : type == Cookie.class ? cookies.get(id) : null;
        return () -> type.cast(item);
    }

    /**
     * Loads the item of the id and class for the callback.
     */
    public <T> void a(String id, Class<T> type, a_2<T> callback) {
        callback.a(a(id, type).get());
    }

    /**
     * The advertisement of the placement, or null; with an event id, only the one of that id.
     */
    public Supplier<c_2> b(String placementId, String eventId) {
        c_2 ad = advertisements.get(placementId);
        c_2 found = ad != null && (eventId == null || eventId.equals(ad.eventId)) ? ad : null;
        return () -> found;
    }

    /**
     * Saves the item, on the main looper when async, then tells the callback when there is one.
     */
    public <T> void a(T item, a_2<T> saved, boolean async) {
        Runnable save = () -> {
            put(item);
            if (saved != null) saved.a(item);
        };
        if (async) new Handler(Looper.getMainLooper()).post(save);
        else save.run();
    }

    /**
     * Saves the item now. The store is in memory, so a save never fails with the database error.
     */
    public <T> void b(T item) throws f.a_2 {
        put(item);
    }

    private void put(Object item) {
        if (item instanceof u) placements.put(((u) item).getId(), (u) item);
        else if (item instanceof c_2) advertisements.put(((c_2) item).placementId, (c_2) item);
        else if (item instanceof Cookie) cookies.put(((Cookie) item).id, (Cookie) item);
    }

    /**
     * The valid placements stored.
     */
    public List<u> validPlacements() {
        List<u> valid = new ArrayList<>();
        for (u placement : placements.values()) {
            if (placement.n()) valid.add(placement);
        }
        return valid;
    }
}
