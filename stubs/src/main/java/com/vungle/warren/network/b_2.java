// Stand-in for the Vungle SDK's API call (obfuscated name b_2). No request leaves the device: the
// call answers on the main looper with a 200 response carrying its body.
package com.vungle.warren.network;

import android.os.Handler;
import android.os.Looper;

public class b_2<T> {
    private final T body;

    public b_2(T body) {
        this.body = body;
    }

    /**
     * Sends the call; the callback gets the response.
     */
    public void a(c_2<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(this, new g<>(200, body)));
    }
}
