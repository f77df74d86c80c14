/*
 * State for the club screen: the page address and the web view's stored key-value data.
 */
package hr.calririx.cinestar.feture.club.viewmodel

data class ClubUiState(
    val url: String = "",
    val localStorageData: Map<String, String>? = emptyMap()
)
