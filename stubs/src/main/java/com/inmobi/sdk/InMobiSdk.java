// Stand-in for the InMobi SDK's entry, for the InMobi adapter: its version and its init, which
// answers on the main looper with no network traffic.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InMobiSdk {

    /** The init's answer: error is null on success. */
    public interface InitListener {
        void onInitializationComplete(String error);
    }

    private InMobiSdk() {
    }

    public static String getVersion() {
        return "10.6.0";
    }

    /** Starts the SDK for the account; an empty account id fails. */
    public static void init(Context context, String accountId, InitListener listener) {
        String error = accountId == null || accountId.isEmpty() ? "Account id is empty" : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(error));
    }
}
