// Stand-in for the InMobi SDK's bid info of a fetched or loaded ad, for the InMobi adapter; no
// network traffic: the stand-in's ad server answers from the placement id alone.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    /** The source that the stand-in's ads come from. */
    static final String SOURCE = "InMobi Exchange";

    private final double price;
    private final JSONObject json;

    a_2(double price, JSONObject json) {
        this.price = price;
        this.json = json;
    }

    /** The price (CPM, USD). */
    public double a() {
        return price;
    }

    /** The bid as JSON, with the ad's source in "adSourceName". */
    public JSONObject b() {
        return json;
    }

    /**
     * The stand-in's ad server: placement ids have 13 digits; for other ids there is no fill
     * (null). The price is one dollar plus a cent for each of the id's last two digits.
     */
    static a_2 answer(long placementId) {
        // No auction: id 1234567890123 gets 1.23 here; the SDK prices bids on its servers.
        if (placementId < 1000000000000L || placementId > 9999999999999L) return null;
        try {
            JSONObject json = new JSONObject().put("adSourceName", SOURCE).put("placementId", placementId);
            return new a_2(1.0 + (placementId % 100) / 100.0, json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an SDK callback on the main looper, as the SDK answers. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
