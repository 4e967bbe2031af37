// Stand-in for the AppLovin MAX error (com.applovin.mediation.MaxError): a code (204 is no fill)
// and a message.
package com.applovin.mediation;

public final class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
