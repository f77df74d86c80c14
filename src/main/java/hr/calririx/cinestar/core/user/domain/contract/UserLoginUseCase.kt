/*
 * Contract callers use for login state, including a suspending setup of the initial value.
 */
package hr.calririx.cinestar.core.user.domain.contract

import kotlinx.coroutines.flow.Flow

interface UserLoginUseCase {

    fun getUserLoggedIn(): Flow<Boolean>

    suspend fun setupInitialUserLoginValue()

    fun saveUserLoggedIn(value: Boolean)

    fun clearUserLoggedIn()
}
