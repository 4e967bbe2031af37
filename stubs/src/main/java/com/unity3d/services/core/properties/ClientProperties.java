// Stand-in for the Unity Ads SDK (not served by the registries): keeps the activity ads show in.
package com.unity3d.services.core.properties;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ClientProperties {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private ClientProperties() {
    }

    public static void setActivity(Activity value) {
        activity = new WeakReference<>(value);
    }
}
