/*
 * Holds one immutable snapshot of the movies screen: tab, movie and date lists, bottom-sheet
 * visibility flags with their option lists, and the user's picked date, format, city and center.
 * Every field has a default, so MoviesUiState() with no arguments is a complete empty state.
 */
package hr.calririx.cinestar.feature.movies.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum
import hr.calririx.cinestar.feature.movies.models.MovieLightUiModel

/**
 * A null picked value means nothing is picked yet. localStorageData is nullable but defaults to an
 * empty map, so readers must handle both null and empty.
 */
data class MoviesUiState(
    val tabList: List<MenuTabEnum> = emptyList(),
    val moviesList: List<MovieLightUiModel> = emptyList(),
    val dateList: List<DateUiModel> = emptyList(),

    // bottom sheets
    val showFormatBottomSheet: Boolean = false,
    val showCityPickerBottomSheet: Boolean = false,

    // bottom sheet data
    val cityList: List<CitiesWithCentersModel> = emptyList(),
    val formatList: List<FormatTypeEnum> = emptyList(),

    // picked data info
    val pickedDate: DateUiModel? = null,
    val pickedFormat: FormatTypeEnum? = null,
    val pickedCity: String? = null,
    val isUserLoggedIn: Boolean = false,
    val pickedCenter: Pair<Int, String>? = null,
    val isMoviesTabPicked: Boolean = true,
    val userWebViewData: Pair<String, String>? = null,
    val showUserWebViewBottomSheet: Boolean = false,
    val cityMovieWholeList: List<FilmModel> = emptyList(),
    val localStorageData: Map<String, String>? = emptyMap()
)
