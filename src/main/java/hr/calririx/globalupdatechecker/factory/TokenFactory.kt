/*
 * Builds a session token from a username and password and keeps it in one field. Later calls
 * return that first token until deleteToken clears the field. generateToken runs on the IO
 * dispatcher and picks the builder by TokenType. It throws if either credential is null or empty,
 * even when a token is already cached.
 */
package hr.calririx.globalupdatechecker.factory

import hr.calririx.globalupdatechecker.enums.TokenType
import hr.calririx.globalupdatechecker.util.TokenCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials

/**
 * Token generator which is generate session token based on username and password.
 * Generated token is cached until deleted. @see deleteToken()
 * */
internal class TokenFactory: TokenFactoryUseCase {
    /**
     * Empty means no token is cached, and any non-empty value is returned without rebuilding it.
     */
    private var generatedSessionToken: String = ""

    /**
     * Function that will generate session token based on username and password.
     * @param type Type of token which will be generated.
     * */
    override suspend fun generateToken(
        username: String?,
        password: String?,
        type: TokenType
    ): String = withContext(Dispatchers.IO) {
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // The cache does not look at its arguments. Once it is set, a call with other
            // credentials or another type still returns the first token.
            if (generatedSessionToken.isEmpty()) {
                generatedSessionToken = when (type) {
                    TokenType.BASIC -> Credentials.basic(
                        username = username,
                        password = password
                    )
                    TokenType.BARIER -> TokenCredentials.barier(
                        username = username,
                        password = password
                    )
                    TokenType.BLANK -> TokenCredentials.blank(
                        username = username,
                        password = password
                    )
                }
            }
            generatedSessionToken
        } else {
            throw Exception("No token.")
        }
    }

    /**
     * Delete already generated token.
     * */
    override fun deleteToken() {
        generatedSessionToken = ""
    }
}
