/*
 * Stored web-view local storage entries: read as a map flow, saved one pair at a time, and
 * cleared.
 */
package hr.calririx.cinestar.core.webviewlocalstorage.data.datasource.localdatasource

import kotlinx.coroutines.flow.Flow

interface WebViewLocalStoragePrefsDataSource {

    fun getLocalStorageData(): Flow<Map<String, String>>

    fun saveLocalStorageData(localStorageData: Pair<String, String>)

    fun clearLocalStorageData()
}
