// Stand-in for the Vungle SDK's API response (obfuscated name g): its HTTP code and body.
package com.vungle.warren.network;

public class g<T> {
    private final int code;
    private final T body;

    public g(int code, T body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Whether the call succeeded: a 2xx code.
     */
    public boolean d() {
        return code >= 200 && code < 300;
    }
}
