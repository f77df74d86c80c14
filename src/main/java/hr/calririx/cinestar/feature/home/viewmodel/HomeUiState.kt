/*
 * Holds a snapshot of the home screen's state: banners, format filters, movies, the city picker's
 * cities and selection, login status, two string-pair payloads for the user and banner web views,
 * flags that show each bottom sheet, and a string map of local storage data.
 */
package hr.calririx.cinestar.feature.home.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import hr.calririx.cinestar.feature.home.models.MovieLightestUiModel

/**
 * Every property has a default, so HomeUiState() is the empty starting state. The nullable
 * pickedCity and localStorageData still start as an empty string and an empty map rather than
 * null, while pickedCenter and both web view pairs start as null.
 */
data class HomeUiState(
    val bannerList: List<BannerUiModel> = emptyList(),
    val formatList: List<FormatTypeEnum> = emptyList(),
    val moviesList: List<MovieLightestUiModel> = emptyList(),

    val showCityPickerBottomSheet: Boolean = false,
    val cityList: List<CitiesWithCentersModel> = emptyList(),
    val pickedCity: String? = "",
    val pickedCenter: Pair<Int, String>? = null,

    val isUserLoggedIn: Boolean = false,
    val userWebViewData: Pair<String, String>? = null,
    val bannerWebViewData: Pair<String, String>? = null,
    val showUserWebViewBottomSheet: Boolean = false,
    val showBannerWebViewBottomSheet: Boolean = false,

    val localStorageData: Map<String, String>? = emptyMap(),
)
