/*
 * Prepares a parsed InterstitialSection by caching each banner's video media and queueing its
 * images, as allowed by the config's cache policy. A section without banners passes through only
 * if its mediation ad is valid; otherwise it yields null. Every banner image that is found is
 * marked cacheable whatever the policy, and all queued images go to ImageLoader in one call.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import java.util.ArrayList;
import java.util.List;

public class SectionCacheProcessor extends BaseProcessor<InterstitialSection> {

    private SectionCacheProcessor() {
    }

    @NonNull
    public static SectionCacheProcessor create() {
        return new SectionCacheProcessor();
    }

    @Nullable
    @Override
    public InterstitialSection process(@NonNull InterstitialSection section, @NonNull AdConfig adConfig,
                                       @NonNull Context context) {
        List<SectionBanner> banners = section.getBanners();
        if (banners.isEmpty()) {
            MediationAd mediationAd = section.getMediationAd();
            if (mediationAd == null || !mediationAd.isValid()) {
                return null;
            }

            return section;
        }

        List<ImageData> images = new ArrayList<>();
        int cachePolicy = adConfig.getCachePolicy();
        // Cache policy: 0 allows both images and media, 1 images only, 2 media only, and any other
        // value neither. With policy 2 images are still marked cacheable but not queued.
        boolean cacheImages = (cachePolicy == 0) || (cachePolicy == 1);

        for (SectionBanner banner : banners) {
            Banner<NativeType> videoBanner = banner.getVideoBanner();
            if (videoBanner != null) {
                NativeType mediaData = videoBanner.getMediaData();
                boolean isMediaCachingAllowed = cachePolicy == 0 || cachePolicy == 2;
                if (mediaData != null && isMediaCachingAllowed && mediaData.isCacheable()) {
                    MediaCache mediaCache = MediaCache.getInstance();
                    String mediaUrl = (String) mediaCache.load(mediaData.getUrl(), null, context);
                    // The cache result is stored even when it is null.
                    mediaData.setData(mediaUrl);
                }
            }

            ImageData imageData = banner.getImage();
            if (imageData != null) {
                imageData.setCacheable(true);
                if (cacheImages) {
                    images.add(imageData);
                }
            }

            imageData = banner.getIcon();
            if (imageData != null) {
                imageData.setCacheable(true);
                if (cacheImages) {
                    images.add(imageData);
                }
            }

            List<NativeAdCard> nativeAdCards = banner.getNativeAdCards();
            for (NativeAdCard nativeAdCard : nativeAdCards) {
                ImageData image = nativeAdCard.getImage();
                if (image == null) {
                    continue;
                }
                image.setCacheable(true);
                if (cacheImages) {
                    images.add(image);
                }
            }

            AdChoices adChoices = banner.getAdChoices();
            if (adChoices != null) {
                ImageData icon = adChoices.getIcon();
                icon.setCacheable(true);
                if (cacheImages) {
                    images.add(icon);
                }
            }

            // The ctc icon is queued without the cacheImages check and is not marked cacheable.
            ImageData ctcIcon = banner.getCtcIcon();
            if (ctcIcon != null) {
                images.add(ctcIcon);
            }
        }

        // The loader is started only when at least one image was collected.
        if (images.size() > 0) {
            ImageLoader.load(images).start(context);
        }

        return section;
    }
}
