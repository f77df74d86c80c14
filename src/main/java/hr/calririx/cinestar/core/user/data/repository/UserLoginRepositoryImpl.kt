/*
 * Passes login-state reads and writes straight to the prefs data source, with no caching or
 * mapping of its own.
 */
package hr.calririx.cinestar.core.user.data.repository

import hr.calririx.cinestar.core.user.data.local.UserLoginPrefsDataSource
import hr.calririx.cinestar.core.user.domain.contract.UserLoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class UserLoginRepositoryImpl(
    private val prefsDataSource: UserLoginPrefsDataSource,
    private val dispatcher: CoroutineDispatcher,
) : UserLoginRepository {

    /**
     * flowOn runs the data source's flow upstream on the injected dispatcher, while the property
     * reads and writes below stay on the caller's thread.
     */
    override fun getUserLoggedIn() = prefsDataSource.isUserLoggedInFlow.flowOn(dispatcher)

    override fun getIsUserLoginInitialized() = prefsDataSource.isUserLoginInitialized

    override fun setIsUserLoginInitialized(value: Boolean) {
        prefsDataSource.isUserLoginInitialized = value
    }

    override fun saveUserLoggedIn(value: Boolean) {
        prefsDataSource.isUserLoggedIn = value
    }

    override fun clearUserLoggedIn() = prefsDataSource.clearUserLoggedIn()
}
