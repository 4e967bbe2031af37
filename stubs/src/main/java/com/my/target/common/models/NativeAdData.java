// Stand-in for the myTarget SDK: the data of a loaded native ad.
package com.my.target.common.models;

public class NativeAdData {
}
