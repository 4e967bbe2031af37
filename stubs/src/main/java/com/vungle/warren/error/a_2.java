// Stand-in for the Vungle SDK's exception (obfuscated name a_2), with its error code.
package com.vungle.warren.error;

public class a_2 extends Exception {
    private final int code;

    public a_2(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The error code: 1 no fill, 8 the ad could not play, 13 placement not found.
     */
    public int a() {
        return code;
    }
}
