// Stand-in for the Vungle SDK's ad markup (obfuscated name s); the stand-in's markup is the event id
// of its ad.
package com.vungle.warren;

public class s {
    final String eventId;

    private s(String eventId) {
        this.eventId = eventId;
    }

    /**
     * The markup of the string, or null for none.
     */
    public static s a(String markup) {
        return markup == null || markup.isEmpty() ? null : new s(markup);
    }
}
