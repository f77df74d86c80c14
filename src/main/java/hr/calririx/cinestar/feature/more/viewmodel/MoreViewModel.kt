/*
 * Builds the More screen state from the link use case and sends row clicks to the router as web
 * navigation. When uiState starts sharing, onStart launches getLinks in viewModelScope. That
 * collection writes into _uiState, which uiState mirrors. Each emitted link list is mapped to rows
 * and stored together with a version label built from the constructor values.
 */
package hr.calririx.cinestar.feature.more.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hr.calririx.cinestar.common.compose.constants.TimeConstants
import hr.calririx.cinestar.core.link.domain.contract.usecase.LinkUseCase
import hr.calririx.cinestar.feature.more.mapper.LinkModelToMoreRowUiModelMapper
import hr.calririx.cinestar.feature.more.navigation.MoreRouter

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
import kotlinx.coroutines.flow.update

class MoreViewModel(
    private val versionCode: Int,
    private val versionName: String,
    private val flavor: String,
    private val linkUseCase: LinkUseCase,
    private val linkModelToMoreRowUiModelMapper: LinkModelToMoreRowUiModelMapper,
    private val router: MoreRouter,
) : ViewModel() {

    private companion object {
        const val UNDERSCORE = "_"
        const val UNDERSCORE_V = "_v"
    }

    private val _uiState: MutableStateFlow<MoreUiState> by lazy { MutableStateFlow(MoreUiState()) }

    /**
     * Starts from the default empty state. Sharing stops once no subscriber has been present for
     * STOP_TIME_MILLIS.
     */
    internal val uiState: StateFlow<MoreUiState> = _uiState
        .onStart { getLinks() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(TimeConstants.STOP_TIME_MILLIS), _uiState.value)

    /**
     * The row URL and name are passed as is; the route encodes them.
     */
    internal fun onAction(action: MoreActions) = when (action) {
        is MoreActions.OnMoreRowClicked -> router.navigateToWeb(
            action.row.url,
            action.row.name,
            "MORE"
        )
    }

    /**
     * Each emission replaces the whole row list. Because catch sits after onEach, it also swallows
     * failures thrown by the mapper, and collection ends at the first error.
     */
    private fun getLinks(): Job = linkUseCase.getLinks().onEach { list ->
        _uiState.update { uiState ->
            uiState.copy(
                rowList = list.map { linkModelToMoreRowUiModelMapper.map(it) },
                version = setupVersionString()
            )
        }
    }.cancellable().catch {
        // Errors are ignored; the last state stays shown
    }.launchIn(viewModelScope)

    /**
     * For example, versionName "1.2.0", versionCode 15 and flavor "prod" give "1.2.0_v15_PROD".
     */
    private fun setupVersionString() =
        versionName + UNDERSCORE_V + versionCode + UNDERSCORE + flavor.uppercase()
}
