// Stand-in for the Tapjoy SDK's placement of one zone (obfuscated name Q). It answers on the main
// looper, from the zone name: a zone with "fail" in it fails the request, one with "nofill" has no
// content, one with "videoerror" loads but fails its video on show; any other zone loads content.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class Q {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String zone;
    private final T listener;
    private V videoListener;
    private boolean available;
    private boolean ready;

    Q(String zone, T listener) {
        this.zone = zone;
        this.listener = listener;
    }

    /**
     * Sets the video listener.
     */
    public void a(V listener) {
        videoListener = listener;
    }

    /**
     * Requests content: success (with or without content), then content ready when there is some.
     */
    public void h() {
        main.post(() -> {
            if (zone.contains("fail")) {
                listener.onRequestFailure(this, new M("Request failed for zone " + zone));
                return;
            }
            available = !zone.contains("nofill");
            listener.onRequestSuccess(this);
            if (available) {
                ready = true;
                listener.onContentReady(this);
            }
        });
    }

    /**
     * Shows the content: shown then dismissed, or a video error.
     */
    public void i() {
        available = false;
        ready = false;
        main.post(() -> {
            if (zone.contains("videoerror")) {
                videoListener.onVideoError(this, "Video error in zone " + zone);
                return;
            }
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }

    /**
     * Whether the last request found content.
     */
    public boolean e() {
        return available;
    }

    /**
     * Whether the content is ready to show.
     */
    public boolean f() {
        return ready;
    }
}
