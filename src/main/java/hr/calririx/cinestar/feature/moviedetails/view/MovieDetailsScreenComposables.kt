/*
 * Holds fixed item content for the movie details performance list as lambdas with a LazyItemScope
 * receiver, ready to pass to lazy list item calls. The headers share text style, one-line ellipsis
 * and horizontal padding, and differ in text, color and vertical padding; spacers close the
 * sections. Because they are top-level vals, each lambda is created once rather than on every
 * recomposition.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme

/**
 * With default dimens this pads 16 dp at the sides and 24 dp above and below. The explicit color
 * overrides the one boldMedium carries; both are white, so changing only the style's color leaves
 * this text white.
 */
internal val allCinemasHeader: @Composable LazyItemScope.() -> Unit =
	{
		Text(
			text = stringResource(R.string.pick_performance),
			modifier = Modifier.padding(horizontal = AppTheme.dimens.default, vertical = AppTheme.dimens.veryBig),
			color = AppColors.white,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = AppTheme.typography.boldMedium,
		)
	}
/**
 * 24 dp closing gap, identical to pickedCinemaEndSpacer but separate, so editing one leaves the
 * other unchanged.
 */
internal val allCinemasEndSpacer: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(AppTheme.dimens.veryBig))
}

/**
 * Same header text as allCinemasHeader, but its bottom padding is only default rather than veryBig, so it
 * sits closer to what follows.
 */
internal val pickedCinemaHeader: @Composable LazyItemScope.() -> Unit =
	{
		Text(
			text = stringResource(R.string.pick_performance),
			modifier = Modifier.padding(start = AppTheme.dimens.default, top = AppTheme.dimens.veryBig, end = AppTheme.dimens.default, bottom = AppTheme.dimens.default),
			color = AppColors.white,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = AppTheme.typography.boldMedium,
		)
	}
/**
 * Yellow instead of White sets this header apart. Its padding is the reverse of pickedCinemaHeader's: default
 * on top and veryBig below.
 */
internal val otherCinemasHeader: @Composable LazyItemScope.() -> Unit =
	{
		Text(
			text = stringResource(R.string.performance_in_other_cinemas),
			modifier = Modifier.padding(start = AppTheme.dimens.default, top = AppTheme.dimens.default, end = AppTheme.dimens.default, bottom = AppTheme.dimens.veryBig),
			color = AppColors.yellow,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = AppTheme.typography.boldMedium,
		)
	}
/**
 * With default dimens this is also 24 dp, the same as allCinemasEndSpacer.
 */
internal val pickedCinemaEndSpacer: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(AppTheme.dimens.veryBig))
}

/**
 * Empty-list message, centred and held to one line: a longer translation ends in an ellipsis
 * instead of wrapping. The double spacer above and the veryBig spacer below frame it.
 */
internal val emptyPerformancesMessage: @Composable LazyItemScope.() -> Unit =
	{
		Spacer(modifier = Modifier.height(AppTheme.dimens.double))
		Text(
			text = stringResource(R.string.empty_performance_list_description),
			modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.big),
			color = AppColors.indigoBlue,
			overflow = TextOverflow.Ellipsis,
			textAlign = TextAlign.Center,
			maxLines = 1,
			style = AppTheme.typography.semiboldMedium,
		)
		Spacer(modifier = Modifier.height(AppTheme.dimens.veryBig))
	}
