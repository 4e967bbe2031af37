// Stand-in for the Mintegral SDK: its start with the app id and key; no network traffic.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Starts on the main looper: fails when the app id or key is empty, succeeds otherwise.
     */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean valid = !isEmpty(config.get("appId")) && !isEmpty(config.get("appKey"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) listener.onInitSuccess();
            else listener.onInitFail("appId or appKey is empty");
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
