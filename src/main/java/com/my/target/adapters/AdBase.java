/*
 * Root contract that the banner, interstitial, native, rewarded and standard ads extend, adding
 * teardown.
 */
package com.my.target.adapters;

public interface AdBase {

    void destroy();
}
