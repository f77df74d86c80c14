/*
 * Shows the format row in the movie details list. If a format has been picked, the row shows that
 * format's icon. Otherwise it shows an uppercase "pick format" prompt, coloured yellow when
 * formats exist and grey when the list is empty.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

internal class MovieDetailsFormatItem(
	private val state: MovieDetailsUiState,
	private val onFormatClicked: () -> Unit
) {

	@Composable
	operator fun invoke(item: LazyItemScope) {
		// The let branch covers a non-null pickedFormat. The elvis fallback draws the prompt row.
		// Here onFormatClicked is passed directly, without the empty-list check used below.
		state.pickedFormat?.let {
			CinestarClickableRows(rowType = CinestarClickableRowType.IconRow(icon = it.icon, padding = AppTheme.dimens.default),
				onClick = onFormatClicked
			)
		} ?: CinestarClickableRows(rowType = CinestarClickableRowType.RowWithIcon(title = stringResource(id = R.string.pick_format).uppercase(),
				textStyle = AppTheme.typography.semiboldMedium,
				iconColor = if (state.formatList.isNotEmpty()) AppColors.yellow else AppColors.lightGrayBlue25,
				textColor = if (state.formatList.isNotEmpty()) AppColors.yellow else AppColors.lightGrayBlue25,
				padding = AppTheme.dimens.big,
				isIconCentered = true
			),
		onClick = remember(state, onFormatClicked) {
				{
					// With no formats, the click does nothing, which matches the greyed prompt.
					// The lambda is remembered on state and onFormatClicked, so it is rebuilt when
					// either changes and never reads an old list.
					if (state.formatList.isNotEmpty()) {
						onFormatClicked()
					}
				}
			}
		)
	}
}
