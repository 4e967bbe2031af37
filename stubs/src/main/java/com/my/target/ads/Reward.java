// Stand-in for the myTarget SDK: the reward of a mediated rewarded ad.
package com.my.target.ads;

public class Reward {
}
