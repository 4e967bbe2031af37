package com.cleversolutions.ads

/**
 * Events of one fullscreen or banner impression.
 */
interface AdCallback {
    /**
     * onShown receives the revenue data of the impression.
     */
    fun onShown(ad: AdStatusHandler)
    fun onShowFailed(message: String)
    fun onClicked()
    fun onComplete()
    fun onClosed()
}
