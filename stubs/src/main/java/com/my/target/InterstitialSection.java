// Stand-in for the myTarget SDK: a parsed section of interstitial banners. The excluded params
// are the ids of banners the next requests should not get again.
package com.my.target;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

public class InterstitialSection extends AdSectionBase {
    private static final LruCache<String, String> excludedParams = new LruCache<>(100);
    private final List<SectionBanner> banners = new ArrayList<>();

    public static InterstitialSection create() {
        return new InterstitialSection();
    }

    public static LruCache<String, String> getExcludedParams() {
        return excludedParams;
    }

    public void addBanner(SectionBanner banner) {
        banners.add(banner);
    }

    public List<SectionBanner> getBanners() {
        return new ArrayList<>(banners);
    }

    @Override
    public int getBannersCount() {
        return banners.size();
    }
}
