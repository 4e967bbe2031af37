// Stand-in for the myTarget SDK: an HTML interstitial banner.
package com.my.target;

public class HtmlBanner extends EndCard {
    private final String source;

    public HtmlBanner(String source) {
        this.source = source;
    }

    /**
     * The HTML companion of a VAST video as a banner.
     */
    public static HtmlBanner fromCompanion(CompanionBanner companion) {
        return new HtmlBanner(companion.getHtmlResource());
    }

    public String getSource() {
        return source;
    }
}
