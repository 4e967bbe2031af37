// Stand-in for the myTarget SDK: the data type of interstitial banners.
package com.my.target.common.models;

import com.my.target.BannerData;

public class InterstitialType extends BannerData {
}
