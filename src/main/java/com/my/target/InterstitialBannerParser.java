/*
 * Turns an ad server response for an interstitial slot into an InterstitialAdResult, from either a
 * VAST document or JSON. A VAST response becomes one video banner wrapped in an
 * InterstitialBanner, with section-level overrides applied and the first suitable companion used
 * as its end card. A JSON response yields one of three things: the first banner of the format
 * object, extra section settings merged into the shared SectionItem, or a mediation ad. As a
 * MediationParser it also serves MediationProcessor through parseBanner, which reads the mraidJs
 * value stored by the most recent JSON parse on this instance.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.MediationProcessor.MediationParser;
import com.my.target.Request.RequestListener;
import com.my.target.common.models.NativeType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The class responsible for parsing final servers data into  banner
 */
public class InterstitialBannerParser extends BaseParser<InterstitialAdResult> implements MediationParser {

    /**
     * Holds the "mraid.js" value of the last JSON response parsed by this instance. It is null
     * before any JSON parse and is passed on to every banner parser.
     */
    @Nullable
    private String mraidJs;

    private InterstitialBannerParser() {
    }

    @NonNull
    public static BaseParser<InterstitialAdResult> create() {
        return new InterstitialBannerParser();
    }

    @Override
    @Nullable
    public InterstitialAdResult parse(@NonNull String response, @NonNull SectionItem sectionItem,
                                      @Nullable InterstitialAdResult adResult, @NonNull AdConfig adConfig,
                                      @NonNull RequestListener requestListener, @NonNull Request request,
                                      @NonNull Context context) {
        // isVast alone chooses the branch. The JSON path also handles mediation, and the VAST path
        // does not.
        if (isVast(response)) {
            return parseVast(response, sectionItem, adConfig, adResult);
        } else {
            return parseJsonResult(response, sectionItem, adConfig, requestListener, request, adResult, context);
        }
    }

    /**
     * Wraps a single mediation banner JSON into a new result. It returns null when the banner
     * parser produces no end card.
     */
    @Nullable
    @Override
    public AdSectionBase parseBanner(@NonNull JSONObject bannerJson, @NonNull SectionItem sectionItem,
                                     @NonNull AdConfig adConfig, @NonNull Context context) {
        EndCard endCard = BannerParsers.forConfig(sectionItem, adConfig, context).parse(bannerJson, mraidJs);
        if (endCard == null) {
            return null;
        }
        InterstitialAdResult adResult = InterstitialAdResult.create();
        adResult.addBanner(endCard);
        return adResult;
    }

    @Nullable
    private InterstitialAdResult parseVast(@NonNull String response, @NonNull SectionItem sectionItem,
                                           @NonNull AdConfig adConfig, @Nullable InterstitialAdResult adResult) {
        // When the collection holds no banners, the incoming result is returned unchanged, which
        // can be null.
        BannerCollection<NativeType> adCollection = BannerCollection.create(adConfig, sectionItem);
        adCollection.parse(response);
        if (!adCollection.getBanners().isEmpty()) {
            return applyVideoBannerSettings(adResult, adCollection, sectionItem);
        }
        return adResult;
    }

    @Nullable
    private InterstitialAdResult parseJsonResult(@NonNull String response, @NonNull SectionItem sectionItem,
                                                 @NonNull AdConfig adConfig, @NonNull RequestListener requestListener,
                                                 @NonNull Request request, @Nullable InterstitialAdResult adResult,
                                                 @NonNull Context context) {
        // Unparsable JSON returns the incoming result, possibly null, rather than creating a new
        // one.
        JSONObject jsonObject = BaseParser.parseJson(response, requestListener, request);
        if (jsonObject == null) {
            return adResult;
        }

        if (adResult == null) {
            adResult = InterstitialAdResult.create();
        }

        // This is read before the format is selected, so both the banner parsers below and
        // parseBanner, called from the mediation processor, receive it.
        mraidJs = jsonObject.optString("mraid.js");

        JSONObject formatJsonObject = selectFormatObject(jsonObject, adConfig.getFormat());
        // Without a format object, a mediation block is parsed only when mediation is enabled. The
        // result is returned even when no mediation ad was found, so callers may get an empty
        // result.
        if (formatJsonObject == null) {
            if (adConfig.isMediationEnabled()) {
                JSONObject mediationJsonObject = jsonObject.optJSONObject("mediation");
                if (mediationJsonObject != null) {
                    MediationParser additionalParser = this;
                    MediationProcessor additionalMediationProcessor = MediationProcessor.create(
                            additionalParser, sectionItem, adConfig, context);

                    MediationAd mediationAd = additionalMediationProcessor.parse(mediationJsonObject);
                    if (mediationAd != null) {
                        adResult.setMediationAd(mediationAd);
                    }
                }
            }
            return adResult;
        }

        JSONArray banners = formatJsonObject.optJSONArray("banners");
        if (banners == null || banners.length() <= 0) {
            return adResult;
        }

        // Only the first entry of the banners array is used, and any further entries are ignored.
        JSONObject bannerRoot = banners.optJSONObject(0);
        if (bannerRoot == null) {
            return adResult;
        }

        String type = bannerRoot.optString("type", "");
        // An "additionalData" entry adds no banner. It merges more section settings into
        // sectionItem, and the result is returned without a banner.
        if ("additionalData".equals(type)) {
            processAdditionalData(bannerRoot, sectionItem, adConfig, context);
        } else {
            EndCard endCard = BannerParsers.forConfig(sectionItem, adConfig, context).parse(bannerRoot, mraidJs);
            if (endCard != null) {
                adResult.addBanner(endCard);
            }
        }

        return adResult;
    }

    /**
     * For the "fullscreen" and "rewarded" formats either key is accepted, with "fullscreen" tried
     * first; a rewarded request whose response only has a "fullscreen" object still gets that
     * object. Any other format is looked up by its own name.
     */
    @Nullable
    private JSONObject selectFormatObject(@NonNull JSONObject root, @NonNull String format) {
        if ("fullscreen".equals(format) || "rewarded".equals(format)) {
            JSONObject formatJsonObject = root.optJSONObject("fullscreen");
            return formatJsonObject == null ? root.optJSONObject("rewarded") : formatJsonObject;
        }
        return root.optJSONObject(format);
    }

    /**
     * Changes the caller's sectionItem in place. Nothing changes when the processor parses no
     * item.
     */
    public static void processAdditionalData(@NonNull JSONObject additionalRoot, @NonNull SectionItem sectionItem,
                                             @NonNull AdConfig adConfig, @NonNull Context context) {
        SectionItemProcessor itemProcessor = SectionItemProcessor.create(sectionItem, adConfig, context);

        SectionItem additionalSectionItem = itemProcessor.parse(additionalRoot);
        if (additionalSectionItem != null) {
            sectionItem.merge(additionalSectionItem);
        }
    }

    @NonNull
    private InterstitialAdResult applyVideoBannerSettings(@Nullable InterstitialAdResult adResult,
                                                          @NonNull BannerCollection<NativeType> adCollection,
                                                          @NonNull SectionItem sectionItem) {

        if (adResult == null) {
            adResult = InterstitialAdResult.create();
        }

        // Only the first VAST banner is wrapped; other banners in the collection are not added.
        Banner<NativeType> banner = adCollection.getBanners().get(0);

        InterstitialBanner interstitialBanner = InterstitialBanner.newBanner();
        interstitialBanner.setCtaText(banner.getCtaText());
        interstitialBanner.setVideoBanner(banner);
        interstitialBanner.setStyle(1);
        interstitialBanner.setTrackingLink(banner.getTrackingLink());

        // Each override is applied only when the section sets it. A null value keeps the banner's
        // own setting.
        Boolean override = sectionItem.getAllowClose();
        if (override != null) {
            banner.setAllowClose(override);
        }
        override = sectionItem.getAllowPause();
        if (override != null) {
            banner.setAllowPause(override);
        }
        override = sectionItem.getAllowReplay();
        if (override != null) {
            banner.setAllowReplay(override);
        }
        override = sectionItem.getDirectLink();
        if (override != null) {
            interstitialBanner.setDirectLink(override);
        }
        override = sectionItem.getOpenInBrowser();
        if (override != null) {
            interstitialBanner.setOpenInBrowser(override);
        }
        // A negative delay from the section means no override.
        float closeDelay = sectionItem.getAllowCloseDelay();
        if (closeDelay >= 0.0f) {
            banner.setAllowCloseDelay(closeDelay);
        }

        // Copies the video banner's click stats into the wrapper's stat holder.
        StatHolder videoStatHolder = banner.getStatHolder();
        for (Stat stat : videoStatHolder.getStats("click")) {
            interstitialBanner.getStatHolder().addStat(stat);
        }

        adResult.addBanner(interstitialBanner);

        EndCard endCard = null;
        List<CompanionBanner> companionBanners = banner.getCompanionBanners();
        // Takes the first companion that produces an end card. Within one companion an HTML
        // resource is preferred over a static resource, and companions with neither are skipped.
        for (CompanionBanner companionBanner : companionBanners) {
            if (companionBanner.getHtmlResource() != null) {
                endCard = HtmlBanner.fromCompanion(companionBanner);
            } else if (companionBanner.getStaticResource() != null) {
                endCard = ImageBanner.fromCompanion(companionBanner);
            }

            if (endCard != null) {
                interstitialBanner.setEndCard(endCard);
                break;
            }
        }
        return adResult;
    }
}
