// Stand-in for the Vungle SDK's request queue (obfuscated name aa), in priority order.
package com.vungle.warren;

import java.util.ArrayList;
import java.util.List;

public class aa {
    private final List<a_2> entries = new ArrayList<>();

    /**
     * A queued request.
     */
    public static class a_2 {
        final r.c_2 c;

        a_2(r.c_2 request) {
            this.c = request;
        }
    }

    /**
     * Takes the entry of the placement out of the queue; null when it has none.
     */
    synchronized a_2 a(String placementId) {
        for (a_2 entry : entries) {
            if (entry.c.a.equals(placementId)) {
                entries.remove(entry);
                return entry;
            }
        }
        return null;
    }

    /**
     * Queues the entry behind those of the same or a higher priority (a lower k).
     */
    synchronized void a(a_2 entry) {
        int index = 0;
        while (index < entries.size() && entries.get(index).c.k <= entry.c.k) index++;
        entries.add(index, entry);
    }

    /**
     * Takes every entry out of the queue.
     */
    synchronized List<a_2> b() {
        List<a_2> all = new ArrayList<>(entries);
        entries.clear();
        return all;
    }
}
