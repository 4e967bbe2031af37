// Stand-in for the myTarget SDK: the base of the interstitial banners (image, HTML, video).
package com.my.target;

import com.my.target.common.models.ImageData;

public abstract class EndCard {
    private final StatHolder statHolder = new StatHolder();
    private AdChoices adChoices;
    private ImageData closeIcon;

    public StatHolder getStatHolder() {
        return statHolder;
    }

    public AdChoices getAdChoices() {
        return adChoices;
    }

    public void setAdChoices(AdChoices adChoices) {
        this.adChoices = adChoices;
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(ImageData closeIcon) {
        this.closeIcon = closeIcon;
    }
}
