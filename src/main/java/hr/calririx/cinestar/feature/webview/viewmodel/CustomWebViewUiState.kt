/*
 * Screen state: the page address, its title and the stored local-storage entries.
 */
package hr.calririx.cinestar.feature.webview.viewmodel

data class CustomWebViewUiState(
    val url: String = "",
    val title: String = "",
    val localStorageData: Map<String, String>? = emptyMap()
)
