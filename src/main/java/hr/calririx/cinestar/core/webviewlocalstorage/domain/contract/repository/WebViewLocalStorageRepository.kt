/*
 * Repository contract for web-view local storage: a flow of key-value entries, single-pair saves
 * and a full clear.
 */
package hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.repository

import kotlinx.coroutines.flow.Flow

interface WebViewLocalStorageRepository {

    fun getWebViewLocalStorageData(): Flow<Map<String, String>>

    fun saveWebViewLocalStorageData(localStorageData: Pair<String, String>)

    fun clearWebViewLocalStorageData()
}
