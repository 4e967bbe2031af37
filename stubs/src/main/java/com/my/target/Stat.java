// Stand-in for the myTarget SDK: a tracking URL of one event type ("click", "impression"...).
package com.my.target;

public class Stat {
    private final String type;
    private final String url;

    public Stat(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
