// Stand-in for the myTarget SDK: fills a section banner from its JSON: "id", "image", "icon",
// "ctcIcon", "adChoices" {"icon"}, "video" {"url", "cacheable"}, "cards" [{"image"}].
package com.my.target;

import android.content.Context;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.NativeType;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SectionBannerParser {

    private SectionBannerParser() {
    }

    public static SectionBannerParser create(SectionItem sectionItem, AdConfig adConfig, Context context) {
        return new SectionBannerParser();
    }

    public void fill(JSONObject json, SectionBanner banner) {
        banner.setId(json.optString("id"));
        banner.setImage(BannerParsers.image(json.optJSONObject("image")));
        banner.setIcon(BannerParsers.image(json.optJSONObject("icon")));
        banner.setCtcIcon(BannerParsers.image(json.optJSONObject("ctcIcon")));
        JSONObject adChoices = json.optJSONObject("adChoices");
        ImageData adChoicesIcon = adChoices == null ? null : BannerParsers.image(adChoices.optJSONObject("icon"));
        if (adChoicesIcon != null) banner.setAdChoices(new AdChoices(adChoicesIcon));
        JSONObject video = json.optJSONObject("video");
        if (video != null && !video.optString("url").isEmpty()) {
            banner.setVideoBanner(new Banner<>(new NativeType(video.optString("url"), video.optBoolean("cacheable", true))));
        }
        JSONArray cards = json.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            ImageData image = card == null ? null : BannerParsers.image(card.optJSONObject("image"));
            if (image != null) banner.getNativeAdCards().add(new NativeAdCard(image));
        }
    }
}
