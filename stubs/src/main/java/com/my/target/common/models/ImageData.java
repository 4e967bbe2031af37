// Stand-in for the myTarget SDK: an image of an ad, by URL and size; its data once loaded.
package com.my.target.common.models;

public class ImageData {
    private final String url;
    private final int width;
    private final int height;
    private byte[] data;
    private boolean cacheable;

    public ImageData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The loaded bytes, null before a load.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
