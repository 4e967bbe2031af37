// Stand-in for the AdColony SDK: its start, its ad requests, zones, reward listener and signals.
// No network traffic: a request answers on the main looper, filling any zone of a configured app
// unless the zone id is empty or holds "nofill", or its "adm" option is empty; zone ids holding
// "noreward" have no reward option.
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdColony {
    private static final Map<String, AdColonyZone> zones = new ConcurrentHashMap<>();
    private static volatile Context context;
    private static volatile String appId = "";
    private static volatile AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    public static String getSDKVersion() {
        return "4.8.0";
    }

    /**
     * Starts the SDK for the app; false without a context or an app id.
     */
    public static boolean configure(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) return false;
        AdColony.context = context.getApplicationContext();
        AdColony.appId = appId;
        return true;
    }

    /**
     * The bidder's signals of this device and app, empty before the SDK starts.
     */
    public static String collectSignals() {
        if (appId.isEmpty()) return "";
        return Base64.getEncoder().encodeToString(("app:" + appId).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The zone of an earlier request, or null.
     */
    public static AdColonyZone getZone(String zoneId) {
        return zoneId == null ? null : zones.get(zoneId);
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        AdColonyZone zone = zone(zoneId, 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills(zone, options)) listener.onRequestFilled(new AdColonyInterstitial(zone, listener));
            else listener.onRequestNotFilled(zone);
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        AdColonyZone zone = zone(zoneId, 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills(zone, options)) listener.onRequestFilled(new AdColonyAdView(context, zone.getZoneID(), size));
            else listener.onRequestNotFilled(zone);
        });
        return true;
    }

    /**
     * The zone as the request of its type finds it: valid once the SDK started.
     */
    private static AdColonyZone zone(String zoneId, int type) {
        String id = zoneId == null ? "" : zoneId;
        AdColonyZone zone = new AdColonyZone(id, type, !appId.isEmpty() && !id.isEmpty(), !id.contains("noreward"));
        zones.put(id, zone);
        return zone;
    }

    private static boolean fills(AdColonyZone zone, AdColonyAdOptions options) {
        String adm = options == null ? null : options.getOption("adm");
        return zone.isValid() && !zone.getZoneID().contains("nofill") && (adm == null || !adm.isEmpty());
    }
}
