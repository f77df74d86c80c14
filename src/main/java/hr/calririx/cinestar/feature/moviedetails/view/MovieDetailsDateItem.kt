/*
 * Shows a horizontal date picker as a lazy-list item. It takes the date list and the picked date
 * from the given UI state and passes taps straight to onDateClicked.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.ui.DateSlider
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

internal class MovieDetailsDateItem(
	private val state: MovieDetailsUiState,
	private val onDateClicked: (DateUiModel) -> Unit
) {

	@Composable
	operator fun invoke(item: LazyItemScope) {
		// The selection shown is state.pickedDate, so a tap only moves the highlight once the
		// caller sends back a new state.
		DateSlider(
			modifier = Modifier
				.padding(
					top = AppTheme.dimens.half
				),
			dateList = state.dateList,
			selectedDate = state.pickedDate,
			onDateClicked = onDateClicked
		)
	}
}
