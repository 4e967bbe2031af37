/*
 * AdConfig plus an integer cache policy; NativeAd.load takes this type.
 */
package com.my.target.adapters;

@SuppressWarnings("unused")
public interface NativeAdConfig extends AdConfig {

    int getCachePolicy();

}
