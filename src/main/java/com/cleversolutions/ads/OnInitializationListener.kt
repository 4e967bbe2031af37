package com.cleversolutions.ads

fun interface OnInitializationListener {
    /**
     * error goes with a failed initialization; the type lets it be null.
     */
    fun onInitialized(success: Boolean, error: String?)
}
