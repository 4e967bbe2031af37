// Stand-in for the Tapjoy SDK's entry point of placements (obfuscated name ea).
package com.tapjoy;

import android.app.Activity;

public final class ea {
    private ea() {
    }

    /**
     * The placement of a zone, or null while the SDK is not connected.
     */
    public static Q a(String zone, T listener) {
        return Tapjoy.connected ? new Q(zone, listener) : null;
    }

    /**
     * Sets the current activity; the stand-in shows no UI, so it keeps none.
     */
    public static void a(Activity current) {
    }
}
