// Stand-in for the myTarget SDK: the media (video) of a banner: its URL and, once cached, its data
// (the local path).
package com.my.target.common.models;

import com.my.target.BannerData;

public class NativeType extends BannerData {
    private final String url;
    private final boolean cacheable;
    private String data;

    public NativeType(String url, boolean cacheable) {
        this.url = url;
        this.cacheable = cacheable;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
