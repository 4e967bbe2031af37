// Stand-in for the myTarget SDK: parses section settings ("allowClose", "allowPause",
// "allowReplay", "directLink", "openInBrowser", "allowCloseDelay") into a SectionItem.
package com.my.target;

import android.content.Context;

import org.json.JSONObject;

public final class SectionItemProcessor {
    private final SectionItem sectionItem;

    private SectionItemProcessor(SectionItem sectionItem) {
        this.sectionItem = sectionItem;
    }

    public static SectionItemProcessor create(SectionItem sectionItem, AdConfig adConfig, Context context) {
        return new SectionItemProcessor(sectionItem);
    }

    /**
     * A new item of the section's id with the settings of the JSON, or null when it has none.
     */
    public SectionItem parse(JSONObject json) {
        SectionItem item = SectionItem.create(sectionItem.getId());
        boolean any = false;
        if (json.has("allowClose")) {
            item.setAllowClose(json.optBoolean("allowClose"));
            any = true;
        }
        if (json.has("allowPause")) {
            item.setAllowPause(json.optBoolean("allowPause"));
            any = true;
        }
        if (json.has("allowReplay")) {
            item.setAllowReplay(json.optBoolean("allowReplay"));
            any = true;
        }
        if (json.has("directLink")) {
            item.setDirectLink(json.optBoolean("directLink"));
            any = true;
        }
        if (json.has("openInBrowser")) {
            item.setOpenInBrowser(json.optBoolean("openInBrowser"));
            any = true;
        }
        if (json.has("allowCloseDelay")) {
            item.setAllowCloseDelay((float) json.optDouble("allowCloseDelay"));
            any = true;
        }
        return any ? item : null;
    }
}
