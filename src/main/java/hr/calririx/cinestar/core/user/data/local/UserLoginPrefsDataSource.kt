/*
 * Stored login state: a logged-in flag with its flow, a clear operation and an initialized marker.
 */
package hr.calririx.cinestar.core.user.data.local

import kotlinx.coroutines.flow.Flow

interface UserLoginPrefsDataSource {

    var isUserLoggedIn: Boolean

    val isUserLoggedInFlow: Flow<Boolean>

    fun clearUserLoggedIn()

    var isUserLoginInitialized: Boolean
}
