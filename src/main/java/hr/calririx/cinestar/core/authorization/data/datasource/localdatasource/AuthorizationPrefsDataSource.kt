/*
 * Declares preference storage for a nullable username, plus ways to clear it.
 */
package hr.calririx.cinestar.core.authorization.data.datasource.localdatasource

interface AuthorizationPrefsDataSource {

    var username: String?

    fun clearUsername()

    fun clearSharedPrefs()
}
