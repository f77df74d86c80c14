/*
 * Repository contract for login state: a logged-in flow, synchronous setters, and an initialized
 * marker read before setup.
 */
package hr.calririx.cinestar.core.user.domain.contract

import kotlinx.coroutines.flow.Flow

interface UserLoginRepository {

    fun getUserLoggedIn(): Flow<Boolean>

    fun getIsUserLoginInitialized(): Boolean

    fun setIsUserLoginInitialized(value: Boolean)

    fun saveUserLoggedIn(value: Boolean)

    fun clearUserLoggedIn()

}
