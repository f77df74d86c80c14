/*
 * Domain layer over the web-view local storage repository. Each method forwards unchanged, so the
 * map flow keeps the repository's dispatcher and each saved pair reaches the repository exactly as
 * given.
 */
package hr.calririx.cinestar.core.webviewlocalstorage.domain.usecase

import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.repository.WebViewLocalStorageRepository
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase

class WebViewLocalStorageUseCaseImpl(
    private val localStorageRepository: WebViewLocalStorageRepository,
) : WebViewLocalStorageUseCase{

    override fun getWebViewLocalStorageData() = localStorageRepository.getWebViewLocalStorageData()

    override fun saveWebViewLocalStorageData(localStorageData: Pair<String, String>) {
        localStorageRepository.saveWebViewLocalStorageData(localStorageData)
    }

    override fun clearWebViewLocalStorageData() = localStorageRepository.clearWebViewLocalStorageData()
}
