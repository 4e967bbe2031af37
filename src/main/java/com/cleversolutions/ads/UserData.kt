package com.cleversolutions.ads

/**
 * User data passed to the ad networks: age 0 and gender 0 are unknown; gender 1 is male, 2 female.
 */
class UserData {
    var age = 0
    /**
     * Both default to 0, the unknown value, until set.
     */
    var gender = 0
}
