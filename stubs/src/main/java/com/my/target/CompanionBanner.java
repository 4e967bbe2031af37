// Stand-in for the myTarget SDK: a companion of a VAST video: an HTML or a static (image) resource.
package com.my.target;

public class CompanionBanner {
    private final int width;
    private final int height;
    private final String htmlResource;
    private final String staticResource;

    public CompanionBanner(int width, int height, String htmlResource, String staticResource) {
        this.width = width;
        this.height = height;
        this.htmlResource = htmlResource;
        this.staticResource = staticResource;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getHtmlResource() {
        return htmlResource;
    }

    public String getStaticResource() {
        return staticResource;
    }
}
