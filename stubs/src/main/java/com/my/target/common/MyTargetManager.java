// Stand-in for the myTarget SDK: its start and the bidder token of the device.
package com.my.target.common;

import android.content.Context;

import java.util.UUID;

public final class MyTargetManager {
    public static final String VERSION = "5.15.0";

    private static String bidderToken;

    private MyTargetManager() {
    }

    /**
     * Starts the SDK; the bidder token is made once per process.
     */
    public static synchronized void initSdk(Context context) {
        if (context == null) throw new IllegalArgumentException("Context is null");
        if (bidderToken == null) bidderToken = UUID.randomUUID().toString();
    }

    /**
     * The token a bidder knows this device by, empty before the SDK starts.
     */
    public static synchronized String getBidderToken(Context context) {
        return bidderToken == null ? "" : bidderToken;
    }
}
