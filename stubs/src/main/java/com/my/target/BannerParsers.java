// Stand-in for the myTarget SDK: parses a banner JSON into an end card by its "type": "html"
// (source), "statics" (portrait and landscape images) or "video" (a promo video with its end
// card); each may have a "closeIcon" and "adChoices". Images are {"url", "width", "height"}.
package com.my.target;

import android.content.Context;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public final class BannerParsers {
    private final SectionItem sectionItem;
    private final AdConfig adConfig;
    private final Context context;

    private BannerParsers(SectionItem sectionItem, AdConfig adConfig, Context context) {
        this.sectionItem = sectionItem;
        this.adConfig = adConfig;
        this.context = context;
    }

    public static BannerParsers forConfig(SectionItem sectionItem, AdConfig adConfig, Context context) {
        return new BannerParsers(sectionItem, adConfig, context);
    }

    /**
     * The end card of the banner JSON, or null for an unknown type or a banner without content.
     * The mraid.js script goes before the source of an HTML banner.
     */
    public EndCard parse(JSONObject json, String mraidJs) {
        EndCard endCard;
        switch (json.optString("type")) {
            case "html":
                String source = json.optString("source");
                if (source.isEmpty()) return null;
                endCard = new HtmlBanner(mraidJs == null || mraidJs.isEmpty() ? source
                        : "<script>" + mraidJs + "</script>" + source);
                break;
            case "statics":
                ImageBanner imageBanner = new ImageBanner();
                addImages(json.optJSONArray("portrait"), imageBanner.getPortraitImages());
                addImages(json.optJSONArray("landscape"), imageBanner.getLandscapeImages());
                if (imageBanner.getPortraitImages().isEmpty() && imageBanner.getLandscapeImages().isEmpty()) return null;
                endCard = imageBanner;
                break;
            case "video":
                JSONObject video = json.optJSONObject("video");
                if (video == null || video.optString("url").isEmpty()) return null;
                InterstitialBanner banner = InterstitialBanner.newBanner();
                banner.setVideoBanner(new Banner<>(new NativeType(video.optString("url"), video.optBoolean("cacheable", true))));
                banner.setVideoRequired(json.optBoolean("videoRequired"));
                banner.setImage(image(json.optJSONObject("image")));
                JSONObject endCardJson = json.optJSONObject("endCard");
                if (endCardJson != null) banner.setEndCard(parse(endCardJson, mraidJs));
                endCard = banner;
                break;
            default:
                return null;
        }
        endCard.setCloseIcon(image(json.optJSONObject("closeIcon")));
        JSONObject adChoices = json.optJSONObject("adChoices");
        ImageData adChoicesIcon = adChoices == null ? null : image(adChoices.optJSONObject("icon"));
        if (adChoicesIcon != null) endCard.setAdChoices(new AdChoices(adChoicesIcon));
        return endCard;
    }

    static ImageData image(JSONObject json) {
        if (json == null || json.optString("url").isEmpty()) return null;
        return new ImageData(json.optString("url"), json.optInt("width"), json.optInt("height"));
    }

    private static void addImages(JSONArray array, List<ImageData> images) {
        if (array == null) return;
        for (int i = 0; i < array.length(); i++) {
            ImageData image = image(array.optJSONObject(i));
            if (image != null) images.add(image);
        }
    }
}
