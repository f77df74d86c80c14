/*
 * Defines the closed set of home-screen events; because the interface is sealed, a when over
 * HomeActions can be exhaustive without an else branch.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel

sealed interface HomeActions {
    data class OnNewCityClicked(val city: String) : HomeActions
    /**
     * Unlike the other cases, expires is a var, so it can be reassigned after the action is
     * created, which also changes its equals and hashCode.
     */
    data class OnLogin(var expires: String) : HomeActions

    /**
     * Payload-free cases are data objects, each a single shared instance with a generated readable
     * toString.
     */
    data object OnLogout : HomeActions
    data object OnCityClicked : HomeActions
    data object OnUserIconClicked : HomeActions
    data object OnDismissCityPickerBottomSheet : HomeActions
    data object OnDismissUserWebViewBottomSheet : HomeActions
    data object OnDismissBannerWebViewBottomSheet : HomeActions
    data class OnMovieClicked(val id: Int) : HomeActions
    data class OnFormatClicked(val type: FormatTypeEnum) : HomeActions
    data class OnCenterClicked(val center: CenterLiteModel, val city: String) : HomeActions
    data class OnWebViewDataChanged(val localStorageData: Pair<String, String>) : HomeActions
    data class OnBannerClicked(val banner: BannerUiModel) : HomeActions
    data object OnResumeLifecycle : HomeActions
 }
