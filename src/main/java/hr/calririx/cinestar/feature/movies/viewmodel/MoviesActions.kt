/*
 * Defines the closed set of events the movies screen can send. Each is a data object when it
 * carries nothing, or a data class holding its payload. Because the interface is sealed, a when
 * over it can be exhaustive without an else branch.
 */
package hr.calririx.cinestar.feature.movies.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum

sealed interface MoviesActions {
    /**
     * expires is a var, so unlike the other payloads it can be reassigned after the action is
     * created.
     */
    data class OnLogin(var expires: String) : MoviesActions
    data object OnResumeLifecycle : MoviesActions
    data class OnMovieClicked(val id: Int) : MoviesActions

    data object OnCityClicked : MoviesActions
    data object OnDismissCityPickerBottomSheet : MoviesActions
    data class OnNewCityClicked(val city: String) : MoviesActions

    data object OnUserIconClicked : MoviesActions
    data object OnDismissUserWebViewBottomSheet : MoviesActions
    data class OnWebViewDataChanged(val localStorageData: Pair<String, String>) : MoviesActions
    data object OnBackClicked : MoviesActions
    /**
     * The city travels alongside the center, so a handler receives both in one event.
     */
    data class OnCenterClicked(
        val center: CenterLiteModel,
        val city: String
    ) : MoviesActions

    data class OnDateClicked(val date: DateUiModel) : MoviesActions
    data object OnLogout : MoviesActions

    data object OnFormatIconClicked : MoviesActions
    data object OnDismissFormatBottomSheet : MoviesActions
    data object OnFormatClearBottomSheetClicked : MoviesActions
    /**
     * format is nullable, so null is a valid payload here, separate from the payload-free clear
     * action above.
     */
    data class OnNewFormatClicked(val format: FormatTypeEnum?) : MoviesActions

    data class OnMenuTabClicked(val menuTab: MenuTabEnum) : MoviesActions
}
