// Stand-in for the myTarget SDK: a banner with its data (T), as a VAST video is parsed into.
package com.my.target;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public class Banner<T extends BannerData> {
    private final StatHolder statHolder = new StatHolder();
    private final List<CompanionBanner> companionBanners = new ArrayList<>();
    private final T mediaData;
    private String ctaText;
    private String trackingLink;
    private ImageData preview;
    private boolean allowClose = true;
    private boolean allowPause = true;
    private boolean allowReplay = true;
    private float allowCloseDelay;

    public Banner(T mediaData) {
        this.mediaData = mediaData;
    }

    public T getMediaData() {
        return mediaData;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public String getTrackingLink() {
        return trackingLink;
    }

    public void setTrackingLink(String trackingLink) {
        this.trackingLink = trackingLink;
    }

    public ImageData getPreview() {
        return preview;
    }

    public StatHolder getStatHolder() {
        return statHolder;
    }

    public List<CompanionBanner> getCompanionBanners() {
        return companionBanners;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public void setAllowPause(boolean allowPause) {
        this.allowPause = allowPause;
    }

    public void setAllowReplay(boolean allowReplay) {
        this.allowReplay = allowReplay;
    }

    public void setAllowCloseDelay(float allowCloseDelay) {
        this.allowCloseDelay = allowCloseDelay;
    }
}
