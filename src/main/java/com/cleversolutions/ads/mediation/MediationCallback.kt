package com.cleversolutions.ads.mediation

import androidx.annotation.WorkerThread

/**
 * Receives a MediationAdapter wrapper, only on the worker thread.
 */
interface MediationCallback {

    /**
     * Called on the worker thread with a wrapper.
     */
    @WorkerThread
    fun onWrapperReady(wrapper: MediationAdapter)
}
