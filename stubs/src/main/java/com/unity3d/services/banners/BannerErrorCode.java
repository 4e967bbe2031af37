// Stand-in for the Unity Ads SDK (not served by the registries): the kinds of banner load error.
package com.unity3d.services.banners;

public enum BannerErrorCode { NO_FILL, NATIVE_ERROR }
