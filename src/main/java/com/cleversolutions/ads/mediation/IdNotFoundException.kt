package com.cleversolutions.ads.mediation

/**
 * Request ID Not Found Exception
 * Params: ID key name
 */
class IdNotFoundException(key: String) : Exception("ID not found with key $key")
