// Stand-in for the Vungle SDK's native ad (obfuscated name ub), whose view is a plain View.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class ub {
    private final String placement;
    private final ba callback;
    private View view;

    ub(Context context, String placement, ba callback) {
        this.placement = placement;
        this.callback = callback;
        this.view = new View(context);
    }

    /**
     * The ad view, or null once destroyed.
     */
    public View i() {
        return view;
    }

    public void setAdVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Destroys the ad: drops its view and reports its end.
     */
    public void j() {
        view = null;
        callback.onAdEnd(placement);
    }
}
