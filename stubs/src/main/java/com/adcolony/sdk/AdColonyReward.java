// Stand-in for the AdColony SDK: the reward of a rewarded show.
package com.adcolony.sdk;

public final class AdColonyReward {
    AdColonyReward() {
    }
}
