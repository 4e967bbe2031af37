// Stand-in for the myTarget SDK: an image interstitial banner, with portrait and landscape images.
package com.my.target;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public class ImageBanner extends EndCard {
    private final List<ImageData> portraitImages = new ArrayList<>();
    private final List<ImageData> landscapeImages = new ArrayList<>();
    private ImageData optimalPortraitImage;
    private ImageData optimalLandscapeImage;

    /**
     * The static companion of a VAST video as a banner: its image in both orientations.
     */
    public static ImageBanner fromCompanion(CompanionBanner companion) {
        ImageBanner banner = new ImageBanner();
        ImageData image = new ImageData(companion.getStaticResource(), companion.getWidth(), companion.getHeight());
        banner.portraitImages.add(image);
        banner.landscapeImages.add(image);
        return banner;
    }

    public List<ImageData> getPortraitImages() {
        return portraitImages;
    }

    public List<ImageData> getLandscapeImages() {
        return landscapeImages;
    }

    public ImageData getOptimalPortraitImage() {
        return optimalPortraitImage;
    }

    public void setOptimalPortraitImage(ImageData image) {
        this.optimalPortraitImage = image;
    }

    public ImageData getOptimalLandscapeImage() {
        return optimalLandscapeImage;
    }

    public void setOptimalLandscapeImage(ImageData image) {
        this.optimalLandscapeImage = image;
    }
}
