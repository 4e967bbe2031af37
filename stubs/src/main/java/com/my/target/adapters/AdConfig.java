// Stand-in for the myTarget SDK: the configuration a mediation adapter loads with.
package com.my.target.adapters;

public interface AdConfig {
}
