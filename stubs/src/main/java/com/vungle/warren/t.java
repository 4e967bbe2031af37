// Stand-in for the Vungle SDK's ad request (obfuscated name t): a placement and its ad markup.
package com.vungle.warren;

public class t {
    private final String placementId;
    private final s markup;

    public t(String placementId, s markup) {
        this.placementId = placementId;
        this.markup = markup;
    }

    /**
     * The event id of the markup, or null without one.
     */
    public String b() {
        return markup == null ? null : markup.eventId;
    }
}
