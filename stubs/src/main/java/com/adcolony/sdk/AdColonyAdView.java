// Stand-in for the AdColony SDK: a banner of a zone, a plain view.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public final class AdColonyAdView extends View {
    private final String zoneId;

    AdColonyAdView(Context context, String zoneId, AdColonyAdSize size) {
        super(context);
        this.zoneId = zoneId;
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean destroy() {
        return true;
    }
}
