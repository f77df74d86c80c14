/*
 * Shows one cinema's showtimes for a movie as a horizontal row of cards, or a single placeholder
 * card when there are none. ProjectionSection draws the cinema name, then either a LazyRow of
 * ProjectionItem cards or ProjectionItemEmpty, and once on entry animates the row forward by the
 * number of performances DateUtil reports as started. ProjectionItem calls the same DateUtil
 * check, so those cards are dimmed and ignore taps. A tap on any other card hands that card's
 * PerformanceUiModel to the caller's onProjectionClicked.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf
import hr.calririx.cinestar.common.compose.util.DateUtil
import hr.calririx.cinestar.common.core.extensions.classes.putStringInTwoLines
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel

import kotlinx.coroutines.delay

/**
 * Opacity of cards whose performance has started, so they stay readable but are visibly dimmed.
 */
private const val PROJECTION_STARTED_ALPHA = 0.45f

@Composable
fun ProjectionSection(
    movieProjection: PerformancesWithCenterUiModel,
    onProjectionClicked: (PerformanceUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created here rather than inside the LazyRow so the LaunchedEffect below can scroll the same
    // list the row is drawn from.
    val state = rememberLazyListState()
    // Scroll to the first performance that hasn't started yet
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the section enters composition, so a later
        // movieProjection for the same composable does not scroll the row again.
        delay(30)
        val performances = movieProjection.performancesList
        if (!performances.isNullOrEmpty()) {
            // The count of started performances is used as an index, which lands on the first
            // upcoming card when the started ones come first in the list; with 5 performances of
            // which 2 started, the row scrolls to index 2, the third card.
            val firstUpcomingIndex =
                performances.filter { DateUtil.didPerformanceStart(it.time, it.date) }.size
            // When all have started the count equals the size, e.g. 5 of 5 gives index 5, one past
            // the last card, so the effect ends without scrolling.
            if (firstUpcomingIndex == performances.size) return@LaunchedEffect
            state.animateScrollToItem(
                firstUpcomingIndex
            )
        }
    }
    // A missing cinema or name renders as an empty string instead of failing.
    Text(
        text = movieProjection.cinema?.name.orEmpty(),
        modifier = modifier.padding(horizontal = AppTheme.dimens.default),
        style = AppTheme.typography.semiboldSmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
    Spacer(Modifier
        .height(AppTheme.dimens.small)
        .fillMaxWidth())
    val performances = movieProjection.performancesList
    // Both a null and an empty list fall through to the placeholder card.
    if (!performances.isNullOrEmpty()) {
        LazyRow(
            state = state,
            contentPadding = PaddingValues(
                horizontal = AppTheme.dimens.default,
                vertical = AppTheme.dimens.small
            ),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.default),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each card's lambda captures its own model, so the callback receives the tapped
            // performance.
            items(performances) { projection ->
                ProjectionItem(
                    model = projection,
                    onClick = { onProjectionClicked(projection) }
                )
            }
        }
    } else {
        ProjectionItemEmpty()
    }
    Spacer(Modifier.height(AppTheme.dimens.veryBig))
}

@Composable
internal fun ProjectionItem(
    model: PerformanceUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed during composition, so a card only changes to the started look when this composable
    // recomposes.
    val didPerformanceStart = DateUtil.didPerformanceStart(model.time, model.date)
    // Because alpha comes after border in the modifier chain, only the texts are faded and the
    // border keeps full opacity; clickable comes first so the touch area covers the border and
    // padding.
    Column(
        modifier = modifier
            .applyIf(!didPerformanceStart) {
                // Started performances get no clickable at all, so they show no ripple and never
                // call onClick.
                clickable(onClick = onClick)
            }
            .background(AppColors.transparent)
            .border(1.dp, AppColors.darkPurpleBlue, RoundedCornerShape(AppTheme.radius.small))
            .padding(vertical = AppTheme.dimens.small)
            .alpha(if (didPerformanceStart) PROJECTION_STARTED_ALPHA else 1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank type is replaced by a spacer of similar height so the time line sits at roughly
        // the same place on every card.
        if (model.type.isNotEmpty()) {
            Text(
                text = model.type,
                modifier = Modifier.padding(horizontal = AppTheme.dimens.small),
                style = AppTheme.typography.mediumVerySmall,
                color = AppColors.purpleGray,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {
            Spacer(Modifier.height(AppTheme.dimens.medium))
        }
        Text(
            text = model.time,
            modifier = Modifier.padding(
                start = AppTheme.dimens.veryBig,
                top = AppTheme.dimens.smallest,
                end = AppTheme.dimens.veryBig,
            ),
            style = AppTheme.typography.boldLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            modifier = Modifier.padding(
                start = AppTheme.dimens.default,
                top = AppTheme.dimens.small,
                end = AppTheme.dimens.default,
            ),
            color = AppColors.purpleGray,
            text = model.theater,
            style = AppTheme.typography.mediumVerySmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Placeholder shown instead of the row when the cinema has no performances, drawn with a faded
 * border in the same card style.
 */
@Composable
private fun ProjectionItemEmpty(modifier: Modifier = Modifier) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .background(AppColors.transparent)
            .padding(
                start = AppTheme.dimens.default,
                top = AppTheme.dimens.small
            )
    ) {
        Box(
            modifier = Modifier
                .background(AppColors.transparent)
                .border(
                    1.dp,
                    AppColors.darkPurpleBlue.copy(alpha = 0.45f),
                    RoundedCornerShape(AppTheme.radius.small)
                )
                .padding(
                    vertical = AppTheme.dimens.default,
                    horizontal = AppTheme.dimens.veryBig
                ),
            contentAlignment = Alignment.Center
        ) {
            // Limited to two lines, with an ellipsis if the resource text is longer.
            Text(
                text = stringResource(R.string.no_performance_term).putStringInTwoLines(),
                maxLines = 2,
                color = AppColors.purpleGray,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.regularSmall
            )
        }
    }
}
