// Stand-in for the Tapjoy SDK's request error (obfuscated name M); b is its message.
package com.tapjoy;

public class M {
    public final String b;

    M(String message) {
        this.b = message;
    }
}
