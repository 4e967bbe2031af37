/*
 * Prepares a parsed interstitial result for display by picking its pictures, starting image loads
 * and caching its video, and returns null for results that cannot be shown. process keeps a result
 * that has no banner only if it carries a valid mediation ad; otherwise it hands the end card to
 * prepareAd, which dispatches on the card's concrete type. A video banner gathers all its images
 * and caches cacheable media through MediaCache, then prepares its own nested end card through
 * prepareAd again. An image banner gets one portrait and one landscape picture chosen against the
 * screen size by findOptimalImage. Every queued image list goes to ImageLoader.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The class responsible for loading banner images from servers (optional).
 */
public class InterstitialAdResultProcessor extends BaseProcessor<InterstitialAdResult> {

    private InterstitialAdResultProcessor() {
    }

    @NonNull
    public static InterstitialAdResultProcessor create() {
        return new InterstitialAdResultProcessor();
    }

    /**
     * Returns the same result object when it is usable and null when it is not, so a null return
     * drops the ad.
     */
    @Nullable
    @Override
    public InterstitialAdResult process(@NonNull InterstitialAdResult adResult, @NonNull AdConfig adConfig,
                                        @NonNull Context context) {
        // A banner takes priority: the mediation ad is only checked when no end card was parsed.
        EndCard endCard = adResult.getBanner();
        if (endCard == null) {
            MediationAd mediationAd = adResult.getMediationAd();
            if (mediationAd == null || !mediationAd.isValid()) {
                return null;
            }

            return adResult;
        }

        if (!prepareAd(context, endCard)) {
            return null;
        }

        return adResult;
    }

    /**
     * Reports whether the end card can be shown. Video and image banners depend on their own
     * preparers, HTML banners are always accepted once their icons are queued, and any other end
     * card type is rejected.
     */
    private boolean prepareAd(@NonNull Context context, EndCard endCard) {
        boolean isOk;
        if (endCard instanceof InterstitialBanner) {
            isOk = prepareVideoAd((InterstitialBanner) endCard, context);
        } else if (endCard instanceof ImageBanner) {
            isOk = prepareImageAd((ImageBanner) endCard, context);
        } else if (endCard instanceof HtmlBanner) {
            isOk = true;
            cacheIcons((HtmlBanner) endCard, context);
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Queues the AdChoices icon and the close icon of an HTML banner. The list is passed to
     * ImageLoader even when it is empty.
     */
    private void cacheIcons(@NonNull HtmlBanner htmlBanner, @NonNull Context context) {
        List<ImageData> iconsList = new ArrayList<>();

        AdChoices adChoices = htmlBanner.getAdChoices();
        if (adChoices != null) {
            ImageData icon = adChoices.getIcon();
            iconsList.add(icon);
        }

        ImageData closeIcon = htmlBanner.getCloseIcon();
        if (closeIcon != null) {
            iconsList.add(closeIcon);
        }

        ImageLoader.load(iconsList).start(context);
    }

    private boolean prepareImageAd(@NonNull ImageBanner imageBanner, @NonNull Context context) {
        List<ImageData> imagesToLoad = new ArrayList<>();
        ImageData optimalPortraitImage = null;
        ImageData optimalLandscapeImage = null;

        // The shorter screen side becomes the portrait width and the longer side the portrait
        // height, whatever the current orientation; a 1920x1080 display gives a 1080x1920 portrait
        // box and, swapped at the landscape call, a 1920x1080 landscape box.
        Point displaySize = DisplayUtils.getDisplaySize(context);
        int portraitWidth = Math.min(displaySize.x, displaySize.y);
        int portraitHeight = Math.max(displaySize.x, displaySize.y);

        List<ImageData> portraitImages = imageBanner.getPortraitImages();
        ImageData optimalImage = findOptimalImage(portraitImages, portraitWidth, portraitHeight);
        if (optimalImage != null) {
            optimalPortraitImage = optimalImage;
            imagesToLoad.add(optimalPortraitImage);
            imageBanner.setOptimalPortraitImage(optimalPortraitImage);
        }

        List<ImageData> landscapeImages = imageBanner.getLandscapeImages();
        // Width and height are swapped here so that landscape images are fitted into the landscape
        // box.
        optimalImage = findOptimalImage(landscapeImages, portraitHeight, portraitWidth);
        if (optimalImage != null) {
            optimalLandscapeImage = optimalImage;
            imagesToLoad.add(optimalLandscapeImage);
            imageBanner.setOptimalLandscapeImage(optimalLandscapeImage);
        }

        // The close icon is queued only when at least one picture was chosen.
        if ((optimalPortraitImage != null || optimalLandscapeImage != null)) {
            ImageData closeIcon = imageBanner.getCloseIcon();
            if (closeIcon != null) {
                imagesToLoad.add(closeIcon);
            }
        }

        AdChoices adChoices = imageBanner.getAdChoices();
        if (adChoices != null) {
            ImageData adChoicesIcon = adChoices.getIcon();
            imagesToLoad.add(adChoicesIcon);
        }

        // If the list holds only the AdChoices icon, this branch still returns false because no
        // picture was chosen.
        if (imagesToLoad.size() > 0) {
            ImageLoader.load(imagesToLoad).start(context);

            // Starting the load does not decide the answer by itself: the ad counts as ready only
            // if a chosen portrait or landscape image has non-null data.
            return (optimalPortraitImage != null && optimalPortraitImage.getData() != null) ||
                    (optimalLandscapeImage != null && optimalLandscapeImage.getData() != null);
        }

        return false;
    }

    /**
     * Returns false only when cacheable video media could not be cached and the banner marks video
     * as required. In every other case it returns true, including when the nested end card fails.
     */
    private boolean prepareVideoAd(@NonNull InterstitialBanner interstitialBanner, @NonNull Context context) {
        List<ImageData> imagesToLoad = new ArrayList<>();

        Banner<NativeType> videoBanner = interstitialBanner.getVideoBanner();
        if (videoBanner != null) {
            if (videoBanner.getPreview() != null) {
                imagesToLoad.add(videoBanner.getPreview());
            }

            NativeType mediaData = videoBanner.getMediaData();
            if (mediaData != null && mediaData.isCacheable()) {
                MediaCache mediaCache = MediaCache.getInstance();
                // On success the cached value replaces the media data; a null value is tolerated
                // unless video is required.
                String mediaUrl = (String) mediaCache.load(mediaData.getUrl(), null, context);
                if (mediaUrl != null) {
                    mediaData.setData(mediaUrl);
                } else if (interstitialBanner.isVideoRequired()) {
                    return false;
                }
            }
        }

        if (interstitialBanner.getImage() != null) {
            imagesToLoad.add(interstitialBanner.getImage());
        }

        if (interstitialBanner.getIcon() != null) {
            imagesToLoad.add(interstitialBanner.getIcon());
        }

        if (interstitialBanner.getCloseIcon() != null) {
            imagesToLoad.add(interstitialBanner.getCloseIcon());
        }

        if (interstitialBanner.getAdIcon() != null) {
            imagesToLoad.add(interstitialBanner.getAdIcon());
        }

        if (interstitialBanner.getAdChoices() != null) {
            ImageData iconData = interstitialBanner.getAdChoices().getIcon();
            imagesToLoad.add(iconData);
        }

        PromoStyleSettings promoStyleSettings = interstitialBanner.getPromoStyleSettings();
        ImageData backgroundImage = promoStyleSettings.getBackgroundImage();
        if (backgroundImage != null) {
            imagesToLoad.add(backgroundImage);
        }

        List<InterstitialCard> interstitialAdCards = interstitialBanner.getInterstitialAdCards();
        if (!interstitialAdCards.isEmpty()) {
            for (InterstitialCard card : interstitialAdCards) {
                ImageData cardImage = card.getImage();
                if (cardImage != null) {
                    imagesToLoad.add(cardImage);
                }
            }
        }

        // The nested end card is prepared through prepareAd before this banner's images are
        // loaded. An end card that fails is removed, and the video ad is still kept.
        EndCard endCard = interstitialBanner.getEndCard();
        if (endCard != null) {
            boolean isOk = prepareAd(context, endCard);
            if (!isOk) {
                interstitialBanner.setEndCard(null);
            }
        }

        if (imagesToLoad.size() > 0) {
            ImageLoader.load(imagesToLoad).start(context);
        }

        return true;
    }

    /**
     * Picks the image that gives the largest area once fitted into the target box, never scaled
     * above its own size or the box. It returns null for an empty list or a zero target side, and
     * it skips images whose width or height is not positive.
     */
    @Nullable
    private ImageData findOptimalImage(List<ImageData> images, int targetWidth, int targetHeight) {
        ImageData currentImageData = null;

        if (images.size() == 0) {
            return currentImageData;
        }

        if (targetHeight == 0 || targetWidth == 0) {
            Logger.log("[InterstitialAdResultProcessor] display size is zero");
            return currentImageData;
        }

        float currentArea = 0;
        float targetRatio = (float) targetWidth / (float) targetHeight;

        for (ImageData imageData : images) {
            if (imageData.getWidth() <= 0 || imageData.getHeight() <= 0) {
                continue;
            }

            float imageHeight = imageData.getHeight();
            float imageWidth = imageData.getWidth();
            float ratio = imageWidth / imageHeight;
            float resultingWidth;
            float resultingHeight;

            // The wider side decides the cap. For a 1080x1920 box (ratio 0.5625), a 1600x900 image
            // (ratio about 1.78) is capped at width 1080, giving height 1080/1.78, about 607. A
            // 1440x2560 image has the same ratio as the box, so it takes the else branch, is
            // capped at height 1920 and gets width 1080.
            if (targetRatio < ratio) {
                resultingWidth = imageWidth > targetWidth ? targetWidth : imageWidth;
                resultingHeight = resultingWidth / ratio;
            } else {
                resultingHeight = imageHeight > targetHeight ? targetHeight : imageHeight;
                resultingWidth = resultingHeight * ratio;
            }

            // select image with higher available area and size less than display size
            float area = resultingWidth * resultingHeight;
            // The scan stops at the first image whose fitted area does not exceed the best so far,
            // so any images after it are never examined.
            if (area > currentArea) {
                currentArea = area;
                currentImageData = imageData;
            } else {
                break;
            }
        }

        return currentImageData;
    }
}
