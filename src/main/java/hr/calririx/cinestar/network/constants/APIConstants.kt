package hr.calririx.cinestar.network.constants

/**
 * API-related constants for network requests
 */
object APIConstants {
    /**
     * Authorization header key
     */
    const val AUTHORIZATION = "Authorization"
}
