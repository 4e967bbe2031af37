// Stand-in for the AppLovin MAX reward (com.applovin.mediation.MaxReward) given to a rewarded
// listener.
package com.applovin.mediation;

public final class MaxReward {
}
