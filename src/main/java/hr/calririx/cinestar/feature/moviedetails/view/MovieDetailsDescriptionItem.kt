/*
 * Shows the movie's description, director and cast in an ExpandableText as a lazy-list item.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

internal class MovieDetailsDescriptionItem(
	private val state: MovieDetailsUiState
) {

	@Composable
	operator fun invoke(item: LazyItemScope) {
		// With no movie loaded, orEmpty gives empty text, while director and roles are passed on
		// as null.
		ExpandableText(
			text = state.movie?.description.orEmpty(),
			modifier = Modifier
				.padding(
					AppTheme.dimens.default
				),
			director = state.movie?.director,
			roles = state.movie?.cast
		)
	}
}
