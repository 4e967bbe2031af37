// Stand-in for the Tapjoy SDK's entry class: connect and version, with no network traffic.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Tapjoy {
    static boolean connected;

    private Tapjoy() {
    }

    public static String getVersion() {
        return "13.0.0";
    }

    /**
     * Answers on the main looper: connected with a non-empty SDK key, failed with an empty one.
     */
    public static void connect(Context context, String sdkKey, TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            if (connected) listener.onConnectSuccess();
            else listener.onConnectFailure();
        });
    }
}
