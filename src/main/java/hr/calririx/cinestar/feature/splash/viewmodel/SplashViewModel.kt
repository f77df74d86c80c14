/*
 * Decides where the splash screen leads once the UI sends Navigate. On a Huawei build whose
 * privacy policy is not yet approved, it first raises a bottom sheet through uiState and waits for
 * OnAgreeClicked, which saves the approval and then navigates. Otherwise it goes to the main
 * screen when a default city is stored, or to the city picker when none is. A Kosovo build instead
 * makes the first center's city the default, and when no centers are stored it watches
 * connectivity and refreshes centers whenever the network is available.
 */
package hr.calririx.cinestar.feature.splash.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.common.core.network.ConnectivityObserver
import hr.calririx.cinestar.common.core.network.NetworkConnectivityObserver
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.core.platform.domain.contract.usecase.PlatformUseCase
import hr.calririx.cinestar.core.user.domain.contract.UserLoginUseCase
import hr.calririx.cinestar.feature.splash.navigation.SplashRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SplashViewModel(
    private val router: SplashRouter,
    private val centerUseCase: CenterUseCase,
    private val platformUseCase: PlatformUseCase,
    private val userLoginUseCase: UserLoginUseCase,
    private val networkConnectivityObserver: NetworkConnectivityObserver,
) : ViewModel() {

    init {
        viewModelScope.launch {
            // Launched without being awaited, so it may still be running when Navigate arrives.
            userLoginUseCase.setupInitialUserLoginValue()
        }
    }

    private val _uiState: MutableStateFlow<SplashUiState> by lazy { MutableStateFlow(SplashUiState()) }
    internal val uiState = _uiState.asStateFlow()

    /**
     * Started eagerly so onAction can read the flag synchronously. Until the first emission, or
     * after the source fails, it reads false, which on Huawei shows the sheet.
     */
    private val wasPrivacyPolicySeen =
        platformUseCase.wasPrivacyPolicyApproved().catch { }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )

    /**
     * If Navigate arrives before the stored city loads, or loading fails, the value is still ""
     * and navigate() picks the city picker.
     */
    private val defaultCity =
        centerUseCase.getDefaultCity()
            .catch { }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                ""
            )

    internal fun onAction(action: SplashActions) {
        when (action) {
            SplashActions.Navigate ->
                if (BuildFlavorUtil.isHuawei() && !wasPrivacyPolicySeen.value) {
                    // Navigation is held back until OnAgreeClicked.
                    _uiState.update { it.copy(showPrivacyPolicyBottomSheet = true) }
                } else {
                    navigate()
                }
            SplashActions.OnAgreeClicked -> {
                platformUseCase.saveHuaweiFirstEntry(true)
                _uiState.update { it.copy(showPrivacyPolicyBottomSheet = false) }
                viewModelScope.launch {
                    // The sheet is hidden first, and navigation follows only after this delay.
                    delay(TimeConstants.DELAY_300)
                    navigate()
                }
            }
        }
    }

    private fun navigate() {
        when {
            // Checked first, so on this flavor defaultCity is never consulted.
            BuildFlavorUtil.isKosovo() -> prepareDefaultCenterForKosovo()
            defaultCity.value.isNotEmpty() -> {
                router.navigateToMain()
            }
            else -> {
                router.navigateToCityPicker()
            }
        }
    }

    private fun prepareDefaultCenterForKosovo() {
        // Runs for every list emitted. For a non-empty list, the first center's city (or "" when
        // it is null) becomes the default, then main opens. An empty list starts the network watch
        // instead.
        centerUseCase.getCenters()
            .onEach { centers ->
                if (centers.isNotEmpty()) {
                    centers.firstOrNull()?.let { center ->
                        centerUseCase.setDefaultCity(
                            center.cityName ?: ""
                        )
                    }
                    router.navigateToMain()
                } else {
                    // Nothing navigates on this path; only the connectivity watch runs.
                    checkNetwork()
                }
            }
            .cancellable()
            .catch { }
            .launchIn(viewModelScope)
    }

    private fun checkNetwork() {
        networkConnectivityObserver.observe()
            .onEach {
                when (it) {
                    ConnectivityObserver.Status.Available -> {
                        // Each Available status starts a new update that collects just its first
                        // emission.
                        centerUseCase.updateCenters()
                            .take(1)
                            .catch { }
                            .launchIn(viewModelScope)
                    }

                    ConnectivityObserver.Status.Lost -> {
                    }
                    ConnectivityObserver.Status.Unavailable -> {
                    }
                }
            }
            .catch { }
            .launchIn(viewModelScope)
    }

    private fun initialUserLoginSetup() {
    }
}
