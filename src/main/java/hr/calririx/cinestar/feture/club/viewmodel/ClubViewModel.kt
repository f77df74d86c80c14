/*
 * Drives the club screen, which shows a login page in a web view. When the UI first collects
 * uiState, the default center id is fetched and turned into the page address, and the build flavor
 * can replace that id with a fixed per-country value. onAction routes screen events. Storage
 * changes and login status are saved through use cases, resume reloads the saved storage data into
 * state, and logout clears both the login flag and the stored data. All state lives in _uiState,
 * which uiState shares only while it has subscribers.
 */
package hr.calririx.cinestar.feture.club.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.enums.DefaultCenterIdByCountryEnum
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.core.webviewlocalstorage.domain.contract.usecase.WebViewLocalStorageUseCase
import kotlinx.coroutines.Job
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

class ClubViewModel(
    private val webViewLocalStorageUseCase: WebViewLocalStorageUseCase,
    private val centerUseCase: CenterUseCase,
    private val userLoginUseCase: UserLoginUseCase
): ViewModel() {

    private val _uiState: MutableStateFlow<ClubUiState> by lazy { MutableStateFlow(ClubUiState()) }
    /**
     * onStart runs setUrl whenever sharing starts. With WhileSubscribed this means it runs again
     * when subscribers return after the stop timeout. The initial value is the empty default
     * state.
     */
    internal val uiState: StateFlow<ClubUiState> = _uiState
        .onStart {
            setUrl()
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            _uiState.value
        )

    /**
     * Holds the running storage read, so each resume cancels the previous read before starting a
     * new one.
     */
    private var localStorageJob: Job? = null

    /**
     * Rebuilds url for every default center id the flow emits. If the flow fails, url is reset to
     * an empty string.
     */
    private fun setUrl() {
        centerUseCase
            .getDefaultCenterId()
            .onEach { defaultCenterId ->
                _uiState.update {
                    it.copy(
                        url = handleUrl(
                            when {
                                BuildFlavorUtil.isHrvatska() -> DefaultCenterIdByCountryEnum.CROATIA.value
                                BuildFlavorUtil.isSrbija() -> DefaultCenterIdByCountryEnum.SERBIA.value
                                BuildFlavorUtil.isBiH() -> DefaultCenterIdByCountryEnum.BOSNIA_AND_HERZEGOVINA.value
                                else -> defaultCenterId
                            }
                        )
                    )
                }
            }
            .cancellable()
            .catch {
                _uiState.update {
                    it.copy(url = "")
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Fills the center and language placeholders of a fixed template. The center id is inserted
     * exactly as given, with no encoding.
     */
    private fun handleUrl(
        defaultCenterId: String
    ): String {
        var url = "https://iframe.shop.cinestarcinemas-ks.eu/landingpage?center={centerId}&language={languageId}&page=login"
        url = url.replace("{centerId}", defaultCenterId)
        url = url.replace("{languageId}", "ks")
        return url
    }

    internal fun onAction(action: ClubActions) {
        when (action) {
            is ClubActions.OnWebViewDataChanged -> {
                webViewLocalStorageUseCase
                    .saveWebViewLocalStorageData(
                        localStorageData = action.localStorageData
                    )
            }
            // Resume reloads the stored data every time, so data saved while the screen was away
            // appears in state.
            ClubActions.OnResumeLifecycle -> {
                getLocalStorageData()
            }
            is ClubActions.OnLogin -> {
                userLoginUseCase
                    .saveUserLoggedIn(value = true)
            }
            // The two writes run in separate coroutines, so their order is not fixed. The state is
            // emptied at once, without waiting for either write.
            ClubActions.OnLogout -> {
                viewModelScope.launch {
                    userLoginUseCase
                        .saveUserLoggedIn(value = false)
                }
                viewModelScope.launch {
                    webViewLocalStorageUseCase
                        .clearWebViewLocalStorageData()
                }
                _uiState.update {
                    it.copy(localStorageData = emptyMap())
                }
            }
        }
    }

    /**
     * Takes only the first emission, because take(1) ends the collection. Any error is swallowed
     * and leaves the previous localStorageData unchanged.
     */
    private fun getLocalStorageData() {
        localStorageJob?.cancel()
        localStorageJob = webViewLocalStorageUseCase
            .getWebViewLocalStorageData()
            .onEach { data ->
                _uiState.update { it.copy(localStorageData = data) }
            }
            .cancellable()
            .take(1)
            .catch { }
            .launchIn(viewModelScope)
    }
}
