/*
 * Sealed set of events for the movie details screen, so a `when` over them can be exhaustive;
 * cases with no data are singleton objects and the others are data classes carrying what a handler
 * needs.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import android.content.Context
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel

sealed interface MovieDetailsActions {
	data object OnBackClicked : MovieDetailsActions
	/**
	 * Carries a Context along with the url, so the handler gets both from the event alone.
	 */
	data class OnShareClicked(val url: String, val context: Context) : MovieDetailsActions
	data class OnProjectionClicked(val projection: PerformanceUiModel) : MovieDetailsActions
	data class OnDateClicked(val date: DateUiModel) : MovieDetailsActions
	data object OnVideoPlayClicked : MovieDetailsActions
	data class OnCookieConsentClicked(val value: Boolean) : MovieDetailsActions
	data object OnFormatClicked : MovieDetailsActions
	data object OnDismissFormatBottomSheet : MovieDetailsActions
	/**
	 * The format is nullable, so this event may carry no format at all.
	 */
	data class OnNewFormatClicked(val format: FormatTypeEnum?) : MovieDetailsActions
	data object OnFormatClearBottomSheetClicked : MovieDetailsActions
	data object OnDismissVideoBottomSheet : MovieDetailsActions
	data object OnResumeLifecycle : MovieDetailsActions
}
