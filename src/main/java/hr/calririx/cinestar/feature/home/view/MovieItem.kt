/*
 * Renders one movie card: a Glide-loaded poster filling the width at a fixed aspect ratio, with a
 * small coloured label for the movie type centred over the poster's top edge. A tap anywhere on
 * the card, shown without a ripple, passes the movie's filmNumber to the optional callback.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.feature.home.models.MovieLightestUiModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MovieItem(
    movie: MovieLightestUiModel,
    modifier: Modifier = Modifier,
    onClick: ((Int) -> Unit)? = null,
) {
    // Keyed on onClick and movie, so the same lambda instance survives recompositions until either
    // one changes. With a null onClick a tap does nothing.
    val onItemClick: () -> Unit = remember(onClick, movie) {
        {
            onClick?.invoke(movie.filmNumber)
        }
    }

    // The top padding leaves room above the poster, and the label offset upward below reaches into
    // it.
    Box(
        modifier = modifier
            .clickableWithoutRipple(onItemClick)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(top = AppTheme.dimens.default, bottom = AppTheme.dimens.half),
        contentAlignment = Alignment.TopStart
    ) {
        // The logo drawable is shown both while the poster loads and when loading fails. The null
        // contentDescription marks the image as decorative for accessibility.
        GlideImage(
            model = movie.bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(Constants.ASPECT_RATIO_9_13)
                .clip(RoundedCornerShape(AppTheme.radius.medium)),
            contentScale = ContentScale.FillWidth,
            loading = placeholder(R.drawable.ic_logo),
            failure = placeholder(R.drawable.ic_logo),
        )

        // Aligned to TopCenter and then shifted up by dimens.medium so it straddles the poster's
        // top edge. With a null type, both the background and the text fall back: the colour
        // becomes transparent and the text empty.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .offset(y = -AppTheme.dimens.medium)
                .background(
                    color = movie.type?.color ?: AppColors.transparent,
                    shape = RoundedCornerShape(AppTheme.radius.smallest)
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Limited to one line with an ellipsis, so a long type name is cut off instead of
            // widening or wrapping the label.
            Text(
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimens.default,
                    vertical = AppTheme.dimens.half
                ),
                text = movie.type?.type ?: "",
                style = AppTheme.typography.boldSmall,
                color = AppColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
