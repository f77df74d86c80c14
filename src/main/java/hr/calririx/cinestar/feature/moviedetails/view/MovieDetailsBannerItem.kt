/*
 * Draws the movie details header as one lazy-list item: the banner image at a fixed aspect ratio,
 * a gradient overlay over the whole header, and a play icon when a trailer exists. The class holds
 * the UI state, the click and size callbacks and the gradient brush, and invoke emits the
 * composable for the list item. The image reports its laid-out size upward through onSizeChanged,
 * so the caller can react to the banner's real height.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntSize
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

/**
 * Each instance is bound to one UI state snapshot, so a new state needs a new instance to be
 * drawn.
 */
internal class MovieDetailsBannerItem(
	private val state: MovieDetailsUiState,
	private val onVideoPlayClicked: () -> Unit,
	private val onSizeChanged: (IntSize) -> Unit,
	private val gradient: Brush
) {

	@OptIn(ExperimentalGlideComposeApi::class)
	@Composable
	operator fun invoke(item: LazyItemScope) {
		Box(
			modifier = Modifier.fillMaxWidth(),
			contentAlignment = Alignment.TopStart
		) {
			// The image sets the Box size: aspectRatio derives height from width, so a width of
			// 1080 px gives about 610 px. onGloballyPositioned comes after aspectRatio, so it
			// reports that constrained size. The logo shows while loading and on failure.
			GlideImage(
				model = state.movie?.bannerUrl,
				modifier = Modifier
					.applyIf(state.isTrailerAvailable) {
						// The image becomes clickable only under the same isTrailerAvailable flag
						// that shows the play icon, so a tap starts a video only when an icon
						// invites it.
						clickableWithoutRipple { onVideoPlayClicked() }
					}
					.fillMaxWidth()
					.aspectRatio(1.77f)
					.onGloballyPositioned { layoutCoordinates -> onSizeChanged(layoutCoordinates.size) },
				contentScale = ContentScale.Inside,
				contentDescription = null,
				loading = placeholder(R.drawable.ic_logo),
				failure = placeholder(R.drawable.ic_logo)
			)
			// It is declared after the image, so it draws on top of it. matchParentSize stretches
			// it to the Box's size without adding to that size. The background-only Box has no
			// click handler, so taps still reach the image below.
			Box(
				modifier = Modifier
					.matchParentSize()
					.background(gradient)
			)

			// It is declared last, so the icon draws above the gradient in the bottom-start
			// corner.
			if (state.isTrailerAvailable) {
				CustomImage(
					ImageVector.vectorResource(id = R.drawable.ic_play),
					modifier = Modifier
						.align(Alignment.BottomStart)
						.padding(
							start = AppTheme.dimens.default,
							bottom = AppTheme.dimens.default
						)
				)
			}
		}
	}
}
