// Stand-in for the myTarget SDK: a banner of an interstitial section.
package com.my.target;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import java.util.ArrayList;
import java.util.List;

public class SectionBanner {
    private final List<NativeAdCard> nativeAdCards = new ArrayList<>();
    private String id;
    private Banner<NativeType> videoBanner;
    private ImageData image;
    private ImageData icon;
    private ImageData ctcIcon;
    private AdChoices adChoices;

    public static SectionBanner newBanner() {
        return new SectionBanner();
    }

    public void setId(String id) {
        this.id = id;
    }

    public Banner<NativeType> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(Banner<NativeType> videoBanner) {
        this.videoBanner = videoBanner;
    }

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public ImageData getIcon() {
        return icon;
    }

    public void setIcon(ImageData icon) {
        this.icon = icon;
    }

    /**
     * The click-to-call icon.
     */
    public ImageData getCtcIcon() {
        return ctcIcon;
    }

    public void setCtcIcon(ImageData ctcIcon) {
        this.ctcIcon = ctcIcon;
    }

    public AdChoices getAdChoices() {
        return adChoices;
    }

    public void setAdChoices(AdChoices adChoices) {
        this.adChoices = adChoices;
    }

    public List<NativeAdCard> getNativeAdCards() {
        return nativeAdCards;
    }
}
