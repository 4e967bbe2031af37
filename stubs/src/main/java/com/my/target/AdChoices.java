// Stand-in for the myTarget SDK: the AdChoices mark of a banner.
package com.my.target;

import com.my.target.common.models.ImageData;

public class AdChoices {
    private final ImageData icon;

    public AdChoices(ImageData icon) {
        this.icon = icon;
    }

    public ImageData getIcon() {
        return icon;
    }
}
