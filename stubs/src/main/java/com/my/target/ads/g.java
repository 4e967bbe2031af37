// Stand-in for the myTarget SDK: the reward of a rewarded ad.
package com.my.target.ads;

public final class g {
    public final String type;

    public g(String type) {
        this.type = type;
    }
}
