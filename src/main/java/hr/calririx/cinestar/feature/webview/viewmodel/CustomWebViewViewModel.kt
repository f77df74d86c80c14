/*
 * Holds the web view screen's state and handles its events. Each time collection of uiState
 * starts, it reads the stored local-storage data once and copies the constructor's url and title
 * into the private MutableStateFlow, which then drives the public state. onAction navigates back,
 * saves single local-storage pairs as they change, or records login status. Logout also clears the
 * stored data and empties the state's map.
 */
package hr.calririx.cinestar.feature.webview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import hr.calririx.cinestar.feature.webview.navigation.WebViewRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CustomWebViewViewModel(
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase,
    private val userLoginUseCase: UserLoginUseCase,
    private val title: String,
    private val url: String,
    private val router: WebViewRouter
) : ViewModel() {

    private val _uiState: MutableStateFlow<CustomWebViewUiState> by lazy {
        MutableStateFlow(CustomWebViewUiState())
    }

    /**
     * stateIn keeps the upstream running for STOP_TIME_MILLIS after the last subscriber leaves; a
     * subscriber arriving after that restarts it, so onStart runs again.
     */
    val uiState: StateFlow<CustomWebViewUiState> = _uiState
        .onStart {
            getLocalStorageData()
            setupUrl()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            initialValue = _uiState.value
        )

    fun onAction(action: CustomWebViewUiAction) {
        when (action) {
            CustomWebViewUiAction.OnBackPressed -> router.navigateBack()
            is CustomWebViewUiAction.OnWebViewDataChanged -> setLocalStorage(action.localStorageData)
            is CustomWebViewUiAction.OnLogin -> {
                userLoginUseCase.saveUserLoggedIn(true)
            }
            is CustomWebViewUiAction.OnLogout -> {
                viewModelScope.launch { userLoginUseCase.saveUserLoggedIn(false) }
                viewModelScope.launch { webViewLocalStorageUseCase.clearWebViewLocalStorageData() }
                // The in-memory map is emptied at once rather than after the launched clear
                // finishes.
                _uiState.update { it.copy(localStorageData = emptyMap()) }
            }
        }
    }

    private fun setupUrl() {
        _uiState.update { it.copy(url = url, title = title) }
    }

    private fun setLocalStorage(storage: Pair<String, String>) {
        webViewLocalStorageUseCase.saveWebViewLocalStorageData(localStorageData = storage)
    }

    /**
     * take(1) lets only the first stored value reach the state, so later storage changes are not
     * mirrored; collection runs in viewModelScope.
     */
    private fun getLocalStorageData() {
        webViewLocalStorageUseCase
            .getWebViewLocalStorageData()
            .onEach { data ->
                _uiState.update { it.copy(localStorageData = data) }
            }
            .cancellable()
            .take(1)
            .catch {
                // Errors while reading the stored data are ignored
            }
            .launchIn(scope = viewModelScope)
    }
}
