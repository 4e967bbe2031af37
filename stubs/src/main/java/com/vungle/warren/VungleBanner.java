// Stand-in for the Vungle SDK's banner view: a plain View that reports its impression when it
// renders.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleBanner extends View {
    private final String placement;
    private final ba callback;
    private boolean renderWhenAsked;

    VungleBanner(Context context, String placement, ba callback) {
        super(context);
        this.placement = placement;
        this.callback = callback;
    }

    /**
     * Sets whether the banner waits for d() to render, rather than rendering once in a window.
     */
    public void a(boolean renderWhenAsked) {
        this.renderWhenAsked = renderWhenAsked;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!renderWhenAsked) d();
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Renders the banner: start and viewed.
     */
    public void d() {
        callback.onAdStart(placement);
        callback.onAdViewed(placement);
    }

    /**
     * Destroys the banner: its end.
     */
    public void b() {
        callback.onAdEnd(placement);
    }
}
