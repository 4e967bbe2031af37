// Stand-in for the myTarget SDK: its settings; the request timeout in seconds.
package com.my.target;

import android.content.Context;

public final class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();
    private int timeout = 10;

    private SettingsManager() {
    }

    public static SettingsManager getInstance(Context context) {
        return instance;
    }

    public int getTimeout() {
        return timeout;
    }
}
