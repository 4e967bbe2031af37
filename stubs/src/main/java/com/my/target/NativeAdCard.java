// Stand-in for the myTarget SDK: a card of a native (section) banner.
package com.my.target;

import com.my.target.common.models.ImageData;

public class NativeAdCard {
    private final ImageData image;

    public NativeAdCard(ImageData image) {
        this.image = image;
    }

    public ImageData getImage() {
        return image;
    }
}
