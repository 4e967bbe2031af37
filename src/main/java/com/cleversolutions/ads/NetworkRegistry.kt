package com.cleversolutions.ads

/**
 * Names of the mediation networks the adapters are loaded for.
 */
object NetworkRegistry {
    private val networks = arrayOf(
        "AdMob", "AppLovin", "InMobi", "Mintegral", "myTarget",
        "Pangle", "Tapjoy", "Unity", "Vungle", "AdColony"
    )

    /**
     * The same array is returned on every call; no copy is made.
     */
    fun allNetworks(): Array<String> = networks
}
