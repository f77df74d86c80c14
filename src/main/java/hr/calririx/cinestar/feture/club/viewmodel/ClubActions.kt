/*
 * Actions the club screen sends to its view model: web view storage changes, screen resume, login
 * and logout.
 */
package hr.calririx.cinestar.feture.club.viewmodel

sealed interface ClubActions {
    /**
     * A single local-storage key and its value.
     */
    data class OnWebViewDataChanged(val localStorageData: Pair<String, String>) : ClubActions
    data object OnResumeLifecycle : ClubActions
    data class OnLogin(val expires: String) : ClubActions
    data object OnLogout : ClubActions
}
