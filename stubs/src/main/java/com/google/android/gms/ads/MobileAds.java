// Stand-in for the Google Mobile Ads SDK: its init entry and version, and the mediation of a unit
// by the line items the stand-in holds for it, in place of the ones set up in the AdMob console.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class MobileAds {
    private static final Map<String, LineItems> lineItems = new ConcurrentHashMap<>();

    private record LineItems(String className, String[] parameters) {
    }

    private MobileAds() {
    }

    public static String getVersionString() {
        return "22.0.0";
    }

    /**
     * Reports the init complete on the main looper.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * The stand-in's own: from now on the unit's line items are the custom event of the class, by
     * its name, once for each server parameter in order, then the network's own ad.
     */
    public static void putLineItems(String adUnitId, String className, String... parameters) {
        lineItems.put(adUnitId, new LineItems(className, parameters));
    }

    /**
     * The stand-in's own: how a format asks a custom event, with the server parameter of its line
     * item; the custom event's loaded runs filled, its failure noFill.
     */
    public interface CustomEventRequest {
        void request(Object customEvent, String parameter, Runnable filled, Runnable noFill);
    }

    /**
     * The stand-in's own: the mediation of a load of the unit, on the caller's thread. Each line
     * item in order: its class is created by name (one that cannot be counts as a no fill) and
     * asked, and a no fill goes on to the next; then the network's own ad, which fills a unit id
     * "ca-app-pub-digits/digits". Loaded gets the response naming the class of the item that
     * filled, failed the no-fill error.
     */
    public static void mediate(String adUnitId, CustomEventRequest request,
                               Consumer<ResponseInfo> loaded, Consumer<LoadAdError> failed) {
        mediate(adUnitId, 0, request, loaded, failed);
    }

    private static void mediate(String adUnitId, int index, CustomEventRequest request,
                                Consumer<ResponseInfo> loaded, Consumer<LoadAdError> failed) {
        LineItems items = adUnitId == null ? null : lineItems.get(adUnitId);
        if (items != null && index < items.parameters().length) {
            Runnable next = () -> mediate(adUnitId, index + 1, request, loaded, failed);
            Object customEvent;
            try {
                customEvent = Class.forName(items.className())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                next.run();
                return;
            }
            request.request(customEvent, items.parameters()[index],
                    () -> loaded.accept(new ResponseInfo(items.className())), next);
        } else if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            // In this stub every well-formed unit id fills; the SDK's own ad can still go
            // unfilled.
            loaded.accept(new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter"));
        } else {
            failed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                    "No fill.", "com.google.android.gms.ads"));
        }
    }
}
