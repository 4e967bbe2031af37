package com.cleversolutions.ads.mediation

/**
 * An App Open ad unit of a network.
 */
interface AppOpenAdAgent
