// Stand-in for the myTarget SDK: the settings of a section (allow close, pause, replay...) and its
// place among the banners (position, point, priority or default).
package com.my.target;

public class SectionItem {
    private final String id;
    private Boolean allowClose;
    private Boolean allowPause;
    private Boolean allowReplay;
    private Boolean directLink;
    private Boolean openInBrowser;
    private float allowCloseDelay = -1f;
    private int position = -1;
    private float point = -1f;
    private boolean priority;
    private boolean isDefault;

    private SectionItem(String id) {
        this.id = id;
    }

    public static SectionItem create(String id) {
        return new SectionItem(id);
    }

    public String getId() {
        return id;
    }

    /**
     * Takes each setting the other item has set.
     */
    public void merge(SectionItem other) {
        if (other.allowClose != null) allowClose = other.allowClose;
        if (other.allowPause != null) allowPause = other.allowPause;
        if (other.allowReplay != null) allowReplay = other.allowReplay;
        if (other.directLink != null) directLink = other.directLink;
        if (other.openInBrowser != null) openInBrowser = other.openInBrowser;
        if (other.allowCloseDelay >= 0f) allowCloseDelay = other.allowCloseDelay;
    }

    public Boolean getAllowClose() {
        return allowClose;
    }

    public void setAllowClose(Boolean allowClose) {
        this.allowClose = allowClose;
    }

    public Boolean getAllowPause() {
        return allowPause;
    }

    public void setAllowPause(Boolean allowPause) {
        this.allowPause = allowPause;
    }

    public Boolean getAllowReplay() {
        return allowReplay;
    }

    public void setAllowReplay(Boolean allowReplay) {
        this.allowReplay = allowReplay;
    }

    public Boolean getDirectLink() {
        return directLink;
    }

    public void setDirectLink(Boolean directLink) {
        this.directLink = directLink;
    }

    public Boolean getOpenInBrowser() {
        return openInBrowser;
    }

    public void setOpenInBrowser(Boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    /**
     * Seconds before the ad may close; below 0 when unset.
     */
    public float getAllowCloseDelay() {
        return allowCloseDelay;
    }

    public void setAllowCloseDelay(float allowCloseDelay) {
        this.allowCloseDelay = allowCloseDelay;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
