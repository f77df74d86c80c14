/*
 * Renders one movie as a clickable list row: a fixed-size poster with an optional type badge
 * overlapping its top edge, and beside it a text column with title, original title, genre, running
 * time, age rating and, when asked, the start date. Everything shown is read from a single
 * MovieLightUiModel, and the only thing passed back out is movie.filmNumber through onClick. The
 * age rating takes one of two mutually exclusive forms chosen by BuildFlavorUtil.isKosovo(), so
 * whenever age is non-empty exactly one of them appears.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.common.compose.ui.BorderCircleWithNumber
import hr.calririx.cinestar.common.compose.util.BuildFlavorUtil
import hr.calririx.cinestar.feature.movies.models.MovieLightUiModel

import java.util.Locale

/**
 * onClick defaults to null, in which case taps are still taken by the clickable modifier but
 * nothing is invoked. showStartDate defaults to false, so callers must opt in to the extra date
 * line.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MovieItem(
    movie: MovieLightUiModel,
    modifier: Modifier = Modifier,
    onClick: ((Int) -> Unit)? = null,
    showStartDate: Boolean = false,
) {
    // The caller's modifier is applied first, so any size or padding it carries sits outside the
    // clickable area and the padding added here.
    Row(
        modifier = modifier
            .clickableWithoutRipple { onClick?.invoke(movie.filmNumber) }
            .fillMaxWidth()
            .padding(top = AppTheme.dimens.default, bottom = AppTheme.dimens.half),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A width of 135 dp at aspect ratio 0.69 gives a poster about 135 / 0.69 ≈ 195.7 dp
            // tall, and the slot keeps that size whatever the image. The same logo drawable stands
            // in while loading and on failure.
            GlideImage(
                model = movie.bannerUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(135.dp)
                    .aspectRatio(0.69f)
                    .clip(RoundedCornerShape(AppTheme.radius.small)),
                contentScale = ContentScale.FillWidth,
                loading = placeholder(R.drawable.ic_logo),
                failure = placeholder(R.drawable.ic_logo),
            )
            // The badge is centred over the poster and shifted up by dimens.medium so it overlaps
            // the poster's top edge. With a null type the background is transparent and the text
            // is empty, but the text padding still takes up invisible space.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .wrapContentSize()
                    .offset(
                        y = -AppTheme.dimens.medium
                    )
                    .background(
                        color = movie.type?.color ?: AppColors.transparent,
                        shape = RoundedCornerShape(AppTheme.radius.smallest)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = movie.type?.type ?: "",
                    modifier = Modifier
                        .padding(
                            horizontal = AppTheme.dimens.medium,
                            vertical = AppTheme.dimens.small
                        ),
                    style = AppTheme.typography.boldSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        Spacer(Modifier.width(AppTheme.dimens.double))
        // weight(1f) gives this column all the width left after the poster and spacer, which lets
        // each single-line Text ellipsize instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device, unaffected by
            // locale-specific casing rules.
            Text(
                text = movie.name.uppercase(Locale.ROOT), style = AppTheme.typography.semiboldMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = AppTheme.dimens.big)
            )
            Text(
                text = movie.originalName, style = AppTheme.typography.regularSmall,
                color = AppColors.indigoBlue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = AppTheme.dimens.small)
            )
            Text(
                text = movie.genre,
                style = AppTheme.typography.regularVerySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = AppTheme.dimens.small)
            )
            Row(
                modifier = Modifier.padding(top = AppTheme.dimens.medium),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The clock icon is tinted white at 40% alpha, so it reads dimmer than the white
                // running time beside it.
                CustomImage(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_time),
                    colorFilter = ColorFilter.tint(AppColors.white.copy(alpha = .4f))
                )
                Spacer(Modifier.width(AppTheme.dimens.small))
                Text(
                    text = movie.length, style = AppTheme.typography.regularSmall,
                    color = AppColors.white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // This spacer is added even when the age circle is hidden, leaving a trailing gap
                // of dimens.half.
                Spacer(Modifier.width(AppTheme.dimens.half))
                // When isKosovo() is false the age sits inline as a circled number after the
                // running time. The block below covers the other case.
                if (movie.age.isNotEmpty() && BuildFlavorUtil.isKosovo().not()) {
                    BorderCircleWithNumber(
                        number = movie.age
                    )
                }
            }
            // This check mirrors the inline one: with age "12" and isKosovo() true, "12" is passed
            // into the age_restriction_value format string and shown on its own line under the
            // time row. With an empty age, neither form is drawn.
            if (movie.age.isNotEmpty() && BuildFlavorUtil.isKosovo()) {
                Text(
                    text = stringResource(R.string.age_restriction_value, movie.age),
                    style = AppTheme.typography.regularSmall,
                    color = AppColors.white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.padding(top = AppTheme.dimens.small)
                )
            }
            // The spacer sits inside the condition, so the column's bottom is unchanged when the
            // date is hidden. showingStartDate is shown exactly as stored, with no formatting
            // here.
            if (showStartDate) {
                Spacer(Modifier.height(AppTheme.dimens.half))
                Text(
                    text = movie.showingStartDate,
                    style = AppTheme.typography.regularVerySmall,
                    color = AppColors.white,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
