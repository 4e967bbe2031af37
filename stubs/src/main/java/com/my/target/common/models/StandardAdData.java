// Stand-in for the myTarget SDK: the data of a loaded standard (banner) ad.
package com.my.target.common.models;

public class StandardAdData {
}
