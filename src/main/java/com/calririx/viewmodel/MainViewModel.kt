/*
 * Runs the update-prompt logic for the main screen and starts a forced sync when the view model is
 * created. Creation launches one version check and collects the sync flow, passing failures to the
 * snack listener. Each version check hands its result to a callback that either fills _uiState
 * with the returned data or resets it, and the UI reads this through uiState. onAction runs the
 * check again on resume and clears the prompt on any click unless the current type is 2.
 */
package com.calririx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.common.compose.util.EitherFailUtil
import hr.calririx.cinestar.common.compose.util.snack.SnackListener
import hr.calririx.cinestar.common.core.errorhandling.Either
import hr.calririx.cinestar.core.sync.domain.contract.SyncUseCase
import hr.calririx.globalupdatechecker.CheckVersion
import hr.calririx.globalupdatechecker.enrcyptionmanager.EncryptionManager
import hr.calririx.globalupdatechecker.model.GlobalCheckerData
import hr.calririx.globalupdatechecker.model.VersionDataUI

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(
    syncUseCase: SyncUseCase,
    resourceProvider: ResourceProvider,
    private val versionName: String,
    private val applicationId: String,
    private val checkVersion: CheckVersion,
    private val snackListener: SnackListener
) : ViewModel() {

    /**
     * Starts with type -1 and no data, the same values resetChecker restores, so -1 means that no
     * prompt is active.
     */
    private val _uiState = MutableStateFlow(MainUiState())
    internal val uiState: StateFlow<MainUiState> = _uiState

    init {
        viewModelScope.launch {
            // At startup isFromBackground is false, so the checker gets isNeedToCheckTime = false.
            checkVersion()
        }

        // Fail results reach the user through EitherFailUtil and Success results do nothing.
        // Exceptions thrown upstream end the collection instead of reaching viewModelScope.
        syncUseCase
            .sync(shouldForceUpdate = true)
            .onEach { result ->
                when (result) {
                    is Either.Fail -> EitherFailUtil.handleFail(result.value, resourceProvider, snackListener)
                    is Either.Success -> null
                }
            }
            .catch { /* Sync errors are ignored here */ }
            .launchIn(viewModelScope)
    }

    //region Actions
    fun onAction(action: MainAction) {
        when (action) {
            // Because isFromBackground is true, the time check applies on resume unless type 2 is
            // currently stored.
            MainAction.OnResumeLifecycle -> checkVersion(isFromBackground = true)
            // A type 2 prompt ignores all three clicks and stays visible until a later check
            // returns something else.
            MainAction.OnActionClick,
            MainAction.OnBackgroundClick,
            MainAction.OnUrlButtonClick ->
                if (_uiState.value.type != 2) {
                    resetChecker()
                }
        }
    }
    //endregion

    private fun checkVersion(isFromBackground: Boolean = false) {
        // Built again on each call from constructor values, the flavour helpers and the fixed
        // language "ks".
        val checkerData = GlobalCheckerData(
            version = versionName,
            applicationId = BuildFlavorUtil.getAppIdSuffix(applicationId),
            platform = BuildFlavorUtil.getPlatform(),
            language = "ks"
        )
        // The hash is built from the same checkerData sent to the checker.
        val encryptionManager = EncryptionManager(globalCheckerData = checkerData)
        // The result comes through the response callback rather than as a return value, so state
        // changes whenever the checker invokes it.
        viewModelScope.launch {
            // The hourly check interval applies only on resume, and never while type 2 is shown.
            checkVersion.initializeGlobalUpdateChecker(
                globalCheckerData = checkerData,
                response = { versionDataUI: VersionDataUI? ->
                    if (versionDataUI != null && (versionDataUI.type == 2 || !versionDataUI.isPopUpSeen)) {
                        // Shown for type 2 even if the popup was seen, or for any type not yet
                        // seen. A seen type 1 resets instead, and a null type is stored as -1.
                        _uiState.update {
                            it.copy(shouldShowUpdateScreen = true, checkerData = versionDataUI, type = versionDataUI.type ?: -1)
                        }
                    } else {
                        // Covers a null result and a seen popup whose type is not 2.
                        resetChecker()
                    }
                },
                hash = encryptionManager.encrypt(),
                isNeedToCheckTime = if (_uiState.value.type == 2) false else isFromBackground
            )
        }
    }

    /**
     * Restores MainUiState's defaults, which hides the update screen.
     */
    private fun resetChecker() = _uiState.update {
        it.copy(shouldShowUpdateScreen = false, checkerData = null, type = -1)
    }
}
