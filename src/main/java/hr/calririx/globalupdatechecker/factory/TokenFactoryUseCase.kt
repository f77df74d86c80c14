/*
 * Contract for producing a cached session token of a chosen type from credentials, and for
 * clearing that cache so that a new token can be built.
 */
package hr.calririx.globalupdatechecker.factory

import hr.calririx.globalupdatechecker.enums.TokenType

internal interface TokenFactoryUseCase {
    suspend fun generateToken(username: String?, password: String?, type: TokenType): String

    /**
     * Delete token from the cache. Session token is generated once
     * and will be cached. If you need to have new token, for example
     * you changed username/password than you need to delete old token and
     * and issue new one.
     * */
    fun deleteToken()
}
