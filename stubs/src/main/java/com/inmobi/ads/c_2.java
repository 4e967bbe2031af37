// Stand-in for the InMobi SDK's request status (code and message), for the InMobi adapter.
package com.inmobi.ads;

public final class c_2 {

    /** Status codes. */
    public enum a_2 {
        NO_FILL, EARLY_REFRESH_REQUEST, GDPR_COMPLIANCE_ENFORCED, REPETITIVE_LOAD, REQUEST_TIMED_OUT,
        AD_ACTIVE
    }

    private final a_2 code;

    public c_2(a_2 code) {
        this.code = code;
    }

    /** The message of the status. */
    public String a() {
        return "Request status " + code;
    }

    /** The status code. */
    public a_2 b() {
        return code;
    }
}
