// Stand-in for the Mintegral SDK: the size of a banner view.
package com.mbridge.msdk.out;

public final class BannerSize {
    final int type;
    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
