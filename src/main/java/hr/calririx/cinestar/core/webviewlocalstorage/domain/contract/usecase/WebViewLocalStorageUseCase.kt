/*
 * Contract callers use to read, add to or clear saved web-view local storage entries.
 */
package hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase

import kotlinx.coroutines.flow.Flow

interface WebViewLocalStorageUseCase {

    fun getWebViewLocalStorageData(): Flow<Map<String, String>>

    fun saveWebViewLocalStorageData(localStorageData: Pair<String, String>)

    fun clearWebViewLocalStorageData()
}
