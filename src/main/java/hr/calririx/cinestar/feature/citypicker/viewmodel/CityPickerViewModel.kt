/*
 * Drives a city and cinema-center picker screen: it merges the stored center list with the saved
 * default city and default center into one UI state, and saves the user's pick as a default before
 * going home. The three use-case flows are each shared with stateIn and fed into combine, which
 * writes loading, success or error into a private MutableStateFlow exposed as uiState. While the
 * center list is empty, a connectivity watcher shows a network error when offline and asks the use
 * case once for fresh centers when online. Each flow chain has a catch that turns a failure into
 * an error state or drops it.
 */
package hr.calririx.cinestar.feature.citypicker.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hr.calririx.cinestar.common.compose.ErrorModel
import hr.calririx.cinestar.common.compose.NetworkErrorModel
import hr.calririx.cinestar.common.compose.Result
import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.common.core.errorhandling.NetworkException
import hr.calririx.cinestar.common.core.errorhandling.onError
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.common.core.network.ConnectivityObserver.Status
import hr.calririx.cinestar.common.core.network.NetworkConnectivityObserver
import hr.calririx.cinestar.core.center.domain.contract.usecase.CenterUseCase
import hr.calririx.cinestar.feature.citypicker.navigation.CityPickerRouter

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update

internal class CityPickerViewModel(
    private val router: CityPickerRouter,
    private val centerUseCase: CenterUseCase,
    private val networkConnectivityObserver: NetworkConnectivityObserver
) : ViewModel() {

    /**
     * Lazy, so the order of the property initializers below does not matter for it; every write to
     * the screen state goes through this flow's update.
     */
    private val _uiState by lazy { MutableStateFlow(CityPickerUiState()) }
    /**
     * Re-shares the private state for the UI, starting from whatever the private flow holds when
     * the ViewModel is built.
     */
    internal val uiState = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
        initialValue = _uiState.value
    )

    /**
     * On failure stateIn keeps its last value, or the empty list if nothing arrived; the combine
     * below never sees the error, so catch shows it unless a list is already shown.
     */
    private val centers = centerUseCase.getCitiesAndCenters()
        .catch { throwable ->
            if (_uiState.value.state !is Result.Success) _uiState.update { uiState ->
                val error = if (throwable is NetworkException) NetworkErrorModel() else ErrorModel()
                // A NetworkException becomes the network-specific error model; any other throwable
                // becomes the generic one.
                uiState.copy(state = Result.Error(errorModel = error))
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            initialValue = emptyList()
        )

    /**
     * Failures are dropped, so the picked city stays null, or at its last value, and the combine
     * keeps running.
     */
    private val defaultCity = centerUseCase.getDefaultCity()
        .catch { }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            initialValue = null
        )

    /**
     * As with the default city, failures are dropped and the picked center stays null or at its
     * last value.
     */
    private val defaultCenter = centerUseCase.getDefaultCenter()
        .catch { }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS),
            initialValue = null
        )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the three flows; placed above them, setupState would combine fields that are
     * still null.
     */
    init {
        setupState()
    }

    /**
     * combine emits only after each input has a value; the three shared flows start with initial
     * values, so a first state is produced at once, with the empty initial list giving Loading.
     */
    private fun setupState(): Job {
        return combine(
            flow = centers,
            flow2 = defaultCity,
            flow3 = defaultCenter,
            transform = { centers, defaultCity, defaultCenter ->
                _uiState.update { cityPickerUiState ->
                    val state = if (centers.isEmpty()) run {
                        // An empty center list counts as not loaded yet and starts watching
                        // connectivity: offline shows a network error, online triggers a refetch.
                        // An error already shown stays until a list arrives.
                        checkNetwork()
                        // Example: an Error set by a catch stays while the list is still empty,
                        // whereas a previous Loading or Success becomes Loading.
                        cityPickerUiState.state as? Result.Error ?: Result.Loading
                    } else run {
                        Result.Success(centers)
                    }
                    // The picked city and center are rewritten on every emission, so a newly saved
                    // default reaches the screen even when the list is unchanged.
                    cityPickerUiState.copy(
                        pickedCity = defaultCity,
                        pickedCenter = defaultCenter,
                        state = state
                    )
                }
                // Check network
                if (centers.isEmpty())
                    checkNetwork()
            }
        ).catch { throwable ->
            if ((throwable is NetworkException) && (_uiState.value.state !is Result.Success)) {
                // Only a NetworkException replaces a state that is not Success; other throwables
                // leave the state as it is. Either way the combined collection ends here, so later
                // changes to the centers or defaults no longer reach uiState.
                _uiState.update { uiState ->
                    uiState.copy(state = Result.Error(errorModel = NetworkErrorModel()))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each call starts its own collection in viewModelScope, which runs until that scope is
     * cancelled.
     */
    private fun checkNetwork() {
        networkConnectivityObserver
            .observe()
            .onEach { status ->
                when (status) {
                    // not connected
                    Status.Unavailable, Status.Lost -> {
                        // A list already shown is kept when the connection drops; only a Loading
                        // or Error state switches to the network error.
                        if (_uiState.value.state !is Result.Success)
                        // Show the network error
                            _uiState.update { uiState ->
                                uiState.copy(state = Result.Error(errorModel = NetworkErrorModel()))
                            }

                    }
                    // connected
                    Status.Available -> {
                        // Try to refetch the data
                        if (_uiState.value.state !is Result.Success)
                            // take(1) ends the request after its first result; a successful result
                            // is not written to the state here, only a failure is.
                            centerUseCase.updateCenters()
                                .take(1)
                                // A failed fetch comes as a Fail; thrown, the catch shows it
                                .onEach { either -> either.onError { throw it } }
                                .catch {
                                    // Any failed refresh, whether network-related or not, shows
                                    // the generic error model.
                                    _uiState.update { uiState -> uiState.copy(state = Result.Error(ErrorModel())) }
                                }
                                .launchIn(viewModelScope)
                    }
                }
            }
            .catch { }
            .launchIn(viewModelScope)
    }

    internal fun onAction(action: CityPickerActions) {
        // Both branches save the choice before navigating home.
        when (action) {
            is CityPickerActions.OnCityClicked -> {
                centerUseCase.setDefaultCity(action.city)
                router.navigateToHome()
            }

            is CityPickerActions.OnCenterClicked -> {
                // The center is passed as a pair of id and name; a null name becomes an empty
                // string, and a null id goes through orZero.
                centerUseCase.setDefaultCenter(
                    city = action.city,
                    center = action.center.centerId.orZero() to action.center.centerName.orEmpty()
                )
                router.navigateToHome()
            }
        }
    }

}
