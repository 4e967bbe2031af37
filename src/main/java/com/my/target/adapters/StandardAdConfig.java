/*
 * AdConfig plus an integer cache policy; StandardAd.load takes this type.
 */
package com.my.target.adapters;

@SuppressWarnings("unused")
public interface StandardAdConfig extends AdConfig {

    int getCachePolicy();

}
