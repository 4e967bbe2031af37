/*
 * Parses a JSON response into an InterstitialSection that holds up to the configured number of
 * SectionBanner entries. When the format object is missing, it uses a mediation ad instead. It
 * returns null whenever it finds neither banners nor a mediation ad. As a MediationParser, it also
 * builds a one-banner section for MediationProcessor through parseBanner.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.MediationProcessor.MediationParser;
import com.my.target.Request.RequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialSectionParser extends BaseParser<InterstitialSection> implements MediationParser {

    private InterstitialSectionParser() {
    }

    @NonNull
    public static BaseParser<InterstitialSection> create() {
        return new InterstitialSectionParser();
    }

    @Nullable
    @Override
    public InterstitialSection parse(@NonNull String response, @NonNull SectionItem sectionItem,
                                     @Nullable InterstitialSection adResult, @NonNull AdConfig adConfig,
                                     @NonNull RequestListener requestListener, @NonNull Request request,
                                     @NonNull Context context) {
        // Unparsable JSON returns null and discards any incoming result.
        JSONObject jsonObject = BaseParser.parseJson(response, requestListener, request);
        if (jsonObject == null) {
            return null;
        }

        if (adResult == null) {
            adResult = InterstitialSection.create();
        }

        // The format name is used as the key as it stands, with no fullscreen and rewarded
        // fallback.
        JSONObject formatJsonObject = jsonObject.optJSONObject(adConfig.getFormat());
        if (formatJsonObject == null) {
            // Returns the result only when a mediation ad was parsed; otherwise the method falls
            // through to null.
            if (adConfig.isMediationEnabled()) {
                JSONObject mediationJsonObject = jsonObject.optJSONObject("mediation");
                if (mediationJsonObject != null) {
                    MediationParser additionalParser = this;
                    MediationProcessor additionalMediationProcessor = MediationProcessor.create(
                            additionalParser, sectionItem, adConfig, context);

                    MediationAd mediationAd = additionalMediationProcessor.parse(mediationJsonObject);
                    if (mediationAd != null) {
                        adResult.setMediationAd(mediationAd);
                        return adResult;
                    }
                }
            }
            return null;
        }

        JSONArray banners = formatJsonObject.optJSONArray("banners");
        if (banners == null || banners.length() <= 0) {
            return null;
        }

        // Banner count: a desired count of zero or less takes one banner; otherwise it takes the
        // desired count capped by the array length. A desired count of 3 with 2 entries gives 2,
        // and a desired count of 0 gives 1.
        int size = 1;
        int desiredCount = adConfig.getBannersCount();
        if (desiredCount > 0) {
            size = desiredCount;
            int bannersCount = banners.length();
            if (desiredCount > bannersCount) {
                size = bannersCount;
            }
        }

        SectionBannerParser bannerParser = SectionBannerParser.create(sectionItem, adConfig, context);

        for (int index = 0; index < size; index++) {
            JSONObject bannerRoot = banners.optJSONObject(index);
            // Non-object entries are skipped without widening the range, so fewer than size
            // banners may be added.
            if (bannerRoot == null) {
                continue;
            }

            SectionBanner sectionBanner = SectionBanner.newBanner();
            bannerParser.fill(bannerRoot, sectionBanner);
            adResult.addBanner(sectionBanner);
        }

        // The count also includes banners already present in an incoming result.
        return adResult.getBannersCount() > 0 ? adResult : null;
    }

    @Nullable
    @Override
    public AdSectionBase parseBanner(@NonNull JSONObject bannerJson, @NonNull SectionItem sectionItem,
                                     @NonNull AdConfig adConfig, @NonNull Context context) {
        InterstitialSection result = InterstitialSection.create();
        SectionBannerParser bannerParser = SectionBannerParser.create(sectionItem, adConfig, context);
        SectionBanner sectionBanner = SectionBanner.newBanner();
        bannerParser.fill(bannerJson, sectionBanner);
        result.addBanner(sectionBanner);
        return result;
    }
}
