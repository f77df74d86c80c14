/*
 * Passes web-view local storage reads, saves and clears straight to the prefs data source, adding
 * no caching or mapping.
 */
package hr.calririx.cinestar.core.webviewlocalstorage.data.repository

import hr.calririx.cinestar.core.webviewlocalstorage.data.datasource.localdatasource.WebViewLocalStoragePrefsDataSource
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.repository.WebViewLocalStorageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn

class WebViewLocalStorageRepositoryImpl(
    private val prefsDataSource: WebViewLocalStoragePrefsDataSource,
    private val dispatcher: CoroutineDispatcher,
) : WebViewLocalStorageRepository {

    /**
     * flowOn runs the data source's map flow upstream on the injected dispatcher, while saving and
     * clearing stay on the caller's thread.
     */
    override fun getWebViewLocalStorageData() = prefsDataSource.getLocalStorageData().flowOn(dispatcher)

    override fun saveWebViewLocalStorageData(localStorageData: Pair<String, String>) {
        prefsDataSource.saveLocalStorageData(localStorageData)
    }

    override fun clearWebViewLocalStorageData() = prefsDataSource.clearLocalStorageData()
}
