/*
 * Renders the header block of a movie's details inside a lazy list item: the upper-cased title
 * with a share icon, the genre line, and a row holding the age rating, the running time and a
 * coloured type badge. MovieDetailsShareItem is built with a MovieDetailsUiState and a share
 * callback, and its invoke operator draws everything from state.movie. When the movie is null the
 * texts are empty and the optional pieces are skipped. The callback is the only way out; the class
 * itself keeps no mutable state.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.ui.BorderCircleWithNumber
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState

import java.util.Locale

import hr.calririx.cinestar.common.compose.R

/**
 * Keeps no state of its own: every composition reads the movie from the given state, so a new
 * state needs a new instance to show changes.
 */
internal class MovieDetailsShareItem(
    private val state: MovieDetailsUiState,
    private val onShareClicked: (movieShareUrl: String) -> Unit,
) {

    /**
     * Declared as an operator so a caller can write shareItem(this) from inside a lazy list item
     * block, passing that block's LazyItemScope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            val movieData = state.movie

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.default),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.dimens.default),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The weight lets the title take whatever width the share icon leaves, so a
                    // long name is cut with an ellipsis instead of pushing the icon off the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = (movieData?.name ?: "").uppercase(Locale.ROOT),
                        style = AppTheme.typography.boldLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A click calls onShareClicked even when there is no movie, passing an empty
                    // string in that case, so the callback must handle "".
                    CustomImage(
                        modifier = Modifier
                            .clickable(onClick = {
                                onShareClicked.invoke(state.movie?.fullUrl ?: "")
                            }),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_share),
                        alignment = Alignment.CenterEnd,
                    )
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppTheme.dimens.small),
                    text = movieData?.genre ?: "",
                    color = AppColors.white,
                    style = AppTheme.typography.boldMediumSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = AppTheme.dimens.half),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Age, length and type each appear only when their value is non-null and
                    // non-empty; with all three missing the row is empty.
                    val age = movieData?.age
                    if (!age.isNullOrEmpty()) {
                        // One flavor shows the age as formatted text, e.g. age "12" goes into the
                        // age_restriction_value string as its argument; all others draw it as a
                        // number inside a bordered circle.
                        if (BuildFlavorUtil.isKosovo()) {
                            Text(
                                text = stringResource(R.string.age_restriction_value, age),
                                color = AppColors.white,
                                style = AppTheme.typography.regularMediumSmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        } else {
                            BorderCircleWithNumber(
                                number = age,
                            )
                        }
                        // This gap follows the age only, so no stray space is left before the
                        // length when the age is missing.
                        Spacer(modifier = Modifier.width(AppTheme.dimens.medium))
                    }

                    val length = movieData?.length
                    // The clock icon, half-size gap and length text are shown or hidden together,
                    // so the icon never appears without a time.
                    if (!length.isNullOrEmpty()) {
                        CustomImage(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_time),
                        )
                        Spacer(modifier = Modifier.width(AppTheme.dimens.half))
                        Text(
                            text = length,
                            color = AppColors.white,
                            style = AppTheme.typography.boldMediumSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    if (!movieData?.type?.type.isNullOrEmpty()) {
                        // This spacer takes the width left in the row, which pushes the type badge
                        // to the far end after the age and length.
                        Spacer(modifier = Modifier.weight(1f))
                        // The badge background uses the type's colour and falls back to
                        // transparent when none is given, leaving only the white text.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(
                                    color = movieData?.type?.color ?: AppColors.transparent,
                                    shape = RoundedCornerShape(AppTheme.radius.smallest),
                                ),
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            Text(
                                modifier = Modifier
                                    .padding(
                                        horizontal = AppTheme.dimens.half,
                                        vertical = AppTheme.dimens.small,
                                    ),
                                text = movieData?.type?.type ?: "",
                                color = AppColors.white,
                                style = AppTheme.typography.boldMediumSmall,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
    }
}
