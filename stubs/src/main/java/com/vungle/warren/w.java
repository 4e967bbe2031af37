// Stand-in for the Vungle SDK's banner config (obfuscated name w).
package com.vungle.warren;

public class w extends A {
    public w(AdConfig.AdSize size) {
        a(size);
    }
}
