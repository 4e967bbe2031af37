// Stand-in for the myTarget SDK: the base of a banner's data types.
package com.my.target;

public abstract class BannerData {
}
