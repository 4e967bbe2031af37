// Stand-in for the myTarget SDK: parses a "mediation" JSON {"networks": [{"name", "banner"}]} into
// a MediationAd; each network's banner is parsed by the format's MediationParser.
package com.my.target;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediationProcessor {
    private final MediationParser parser;
    private final SectionItem sectionItem;
    private final AdConfig adConfig;
    private final Context context;

    private MediationProcessor(MediationParser parser, SectionItem sectionItem, AdConfig adConfig, Context context) {
        this.parser = parser;
        this.sectionItem = sectionItem;
        this.adConfig = adConfig;
        this.context = context;
    }

    public static MediationProcessor create(MediationParser parser, SectionItem sectionItem, AdConfig adConfig,
                                            Context context) {
        return new MediationProcessor(parser, sectionItem, adConfig, context);
    }

    /**
     * The mediation ad of the named networks, or null when none is named.
     */
    public MediationAd parse(JSONObject json) {
        JSONArray networks = json.optJSONArray("networks");
        if (networks == null) return null;
        MediationAd mediationAd = new MediationAd();
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            if (network == null || network.optString("name").isEmpty()) continue;
            JSONObject banner = network.optJSONObject("banner");
            mediationAd.addNetwork(network.optString("name"),
                    banner == null ? null : parser.parseBanner(banner, sectionItem, adConfig, context));
        }
        return mediationAd.isValid() ? mediationAd : null;
    }

    public interface MediationParser {
        AdSectionBase parseBanner(JSONObject bannerJson, SectionItem sectionItem, AdConfig adConfig, Context context);
    }
}
