// Stand-in for the Pangle SDK's ad loader. A code id that is empty or starts with "nofill" gets
// the no-fill error 20001; one that starts with "busy" gets error -16, a passing failure of the
// SDK; any other id loads. Answers come on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static int errorOf(AdSlot slot) {
        if (slot.codeId.isEmpty() || slot.codeId.startsWith("nofill")) return 20001;
        return slot.codeId.startsWith("busy") ? -16 : 0;
    }

    private static String messageOf(int code) {
        return code == -16 ? "Busy" : "No ad";
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.onMain(() -> {
            if (error != 0) listener.onError(error, messageOf(error));
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.onMain(() -> {
            if (error != 0) {
                listener.onError(error, messageOf(error));
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.onMain(() -> {
            if (error != 0) {
                listener.onError(error, messageOf(error));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }
}
