// Stand-in for the myTarget SDK: a card of a carousel interstitial.
package com.my.target;

import com.my.target.common.models.ImageData;

public class InterstitialCard {
    private final ImageData image;

    public InterstitialCard(ImageData image) {
        this.image = image;
    }

    public ImageData getImage() {
        return image;
    }
}
