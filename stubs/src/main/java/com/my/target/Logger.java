// Stand-in for the myTarget SDK: its log.
package com.my.target;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Log.d("[myTarget]", message);
    }
}
