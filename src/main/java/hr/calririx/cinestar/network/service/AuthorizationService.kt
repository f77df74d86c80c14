/*
 * Builds one fixed HTTP Basic authorization header value from two hardcoded credential strings,
 * using OkHttp.
 */
package hr.calririx.cinestar.network.service

import okhttp3.Credentials

class AuthorizationService {
    fun getBasicAuthorizationToken(): String {
        return Credentials.basic(
            "&C@e.aE1EQr?u",
            "@o\$.3.&81?i3R?",
        )
    }
}
