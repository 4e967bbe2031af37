package com.cleversolutions.ads.mediation

/**
 * Marker interface of the mediation package
 */
interface MediationMarker
