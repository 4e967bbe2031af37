// Stand-in for the Unity Ads SDK (not served by the registries): a banner size in dp.
package com.unity3d.services.banners;

public class UnityBannerSize {
    /**
     * Width and height are ignored here, unlike Unity Ads, which keeps both.
     */
    public UnityBannerSize(int width, int height) {
    }
}
