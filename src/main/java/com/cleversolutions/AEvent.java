package com.cleversolutions;

/**
 * The AdMob custom event of the price steps: an ad whose response names this class as the
 * mediation adapter stopped the request on a price below the floor, and is no fill.
 */
public final class AEvent {
}
