/*
 * Events the web view screen sends its view model: a changed local-storage pair, back navigation,
 * login and logout.
 */
package hr.calririx.cinestar.feature.webview.viewmodel

sealed interface CustomWebViewUiAction {
    data class OnWebViewDataChanged(val localStorageData: Pair<String, String>): CustomWebViewUiAction
    data object OnBackPressed: CustomWebViewUiAction
    data class OnLogin(val expires: String): CustomWebViewUiAction
    data object OnLogout: CustomWebViewUiAction
}
