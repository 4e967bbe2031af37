// Stand-in for the myTarget SDK: the style of a promo (video) interstitial.
package com.my.target;

import com.my.target.common.models.ImageData;

public class PromoStyleSettings {
    private ImageData backgroundImage;

    public ImageData getBackgroundImage() {
        return backgroundImage;
    }
}
