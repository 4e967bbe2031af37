// Stand-in for the Vungle SDK's ad config and its ad sizes.
package com.vungle.warren;

public class AdConfig extends A {
    public enum AdSize {
        VUNGLE_DEFAULT,
        VUNGLE_MREC,
        BANNER,
        BANNER_SHORT,
        BANNER_LEADERBOARD;

        public static boolean isDefaultAdSize(AdSize size) {
            return size == VUNGLE_DEFAULT;
        }
    }
}
