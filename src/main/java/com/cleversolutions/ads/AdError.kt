package com.cleversolutions.ads

import com.cleversolutions.internal.SettingsStore

/**
 * An error code with its message.
 */
class AdError(val code: Int) {
    /**
     * Looked up from the settings store on each read; it is not cached here.
     */
    val message: String get() = SettingsStore.getErrorMessage(code)

    override fun toString(): String = message
}
