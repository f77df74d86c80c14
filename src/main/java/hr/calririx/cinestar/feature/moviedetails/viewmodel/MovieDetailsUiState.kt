/*
 * Immutable state for the movie details screen. It holds the movie, the date and format options
 * and which one is picked, the chosen center, the performance list and loading state,
 * connectivity, and which bottom sheet or consent prompt is showing. As a data class it is changed
 * by copying with new values. Its defaults describe a screen with nothing loaded yet.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import hr.calririx.cinestar.feature.moviedetails.models.MovieUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel

/**
 * Every field has a default, so an instance can be built before any data arrives. performancesList
 * and localStorageData are nullable yet default to empty, so null and empty are separate states.
 * isInternetAvailable starts as true, so the screen treats itself as online until told otherwise.
 */
internal data class MovieDetailsUiState(
    val movie: MovieUiModel? = null,
    val dateList: List<DateUiModel> = emptyList(),
    val formatList: List<FormatTypeEnum> = emptyList(),
    val pickedDate: DateUiModel? = null,
    val pickedFormat: FormatTypeEnum? = null,
    val isTrailerAvailable: Boolean = false,
    val pickedCenter: Pair<Int, String>? = null,
    val performancesList: List<PerformancesWithCenterUiModel>? = emptyList(),
    val hasPrePerformance: Boolean = false,
    val loadingPerformances: Boolean = false,
    val shouldShowCookieConsent: Boolean = false,
    val wasCookieConsentSeen: Boolean = false,
    val shouldShowVideoBottomSheet: Boolean = false,
    val showFormatBottomSheet: Boolean = false,
    val performanceBottomSheetModel: Pair<String, String>? = null,
    val localStorageData: Map<String, String>? = emptyMap(),
    val videoUrl: String? = null,
    val isInternetAvailable: Boolean = true,
    val centerList: List<CenterModel> = emptyList(),
    val cityName: String = ""
)
