// Stand-in for the Vungle SDK's database (obfuscated name f), for its error a_2 only.
package com.vungle.warren.persistence;

public class f {
    /**
     * The database error.
     */
    public static class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
