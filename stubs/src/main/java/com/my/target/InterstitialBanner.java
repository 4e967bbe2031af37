// Stand-in for the myTarget SDK: a video (promo) interstitial banner with its end card.
package com.my.target;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import java.util.ArrayList;
import java.util.List;

public class InterstitialBanner extends EndCard {
    private final PromoStyleSettings promoStyleSettings = new PromoStyleSettings();
    private final List<InterstitialCard> interstitialAdCards = new ArrayList<>();
    private Banner<NativeType> videoBanner;
    private EndCard endCard;
    private String ctaText;
    private String trackingLink;
    private int style;
    private boolean directLink;
    private boolean openInBrowser;
    private boolean videoRequired;
    private ImageData image;
    private ImageData icon;
    private ImageData adIcon;

    public static InterstitialBanner newBanner() {
        return new InterstitialBanner();
    }

    public Banner<NativeType> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(Banner<NativeType> videoBanner) {
        this.videoBanner = videoBanner;
    }

    public EndCard getEndCard() {
        return endCard;
    }

    public void setEndCard(EndCard endCard) {
        this.endCard = endCard;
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

    public void setStyle(int style) {
        this.style = style;
    }

    public void setDirectLink(boolean directLink) {
        this.directLink = directLink;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    /**
     * Whether the ad may not show without its video cached.
     */
    public boolean isVideoRequired() {
        return videoRequired;
    }

    public void setVideoRequired(boolean videoRequired) {
        this.videoRequired = videoRequired;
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

    public ImageData getAdIcon() {
        return adIcon;
    }

    public PromoStyleSettings getPromoStyleSettings() {
        return promoStyleSettings;
    }

    public List<InterstitialCard> getInterstitialAdCards() {
        return interstitialAdCards;
    }
}
