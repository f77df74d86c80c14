/*
 * Shows a horizontally paged strip of dates, five per page, with chevron arrows that move one page
 * back or forward when there are more than five dates. DateSlider owns the pager state and
 * coroutine scope. On first entry it scrolls once to the page holding the selected date, then
 * hands a single direction callback to DateSliderContent. DateSliderContent slices the list per
 * page and draws each entry with DateItem, highlighting the entry whose date string matches the
 * selected one. Clicks only go up through onDateClicked, so the caller must pass a new
 * selectedDate for the highlight to move.
 */
package hr.calririx.cinestar.common.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.PagerDirectionEnum
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.applyIf
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple
import hr.calririx.cinestar.common.compose.models.DateUiModel

import kotlinx.coroutines.launch

/**
 * Page size used for slicing the list, for the default page count and for finding the page of the
 * selected date.
 */
private const val DEFAULT_DATES_PER_PAGE = 5
/**
 * Each arrow press scrolls exactly one page.
 */
private const val DEFAULT_INDEX_MOVE = 1

/**
 * initialPage is where the pager starts before any scroll; selectedDate drives only the
 * first-entry jump and the highlight.
 */
@Composable
fun DateSlider(
    dateList: List<DateUiModel>,
    onDateClicked: (DateUiModel) -> Unit,
    modifier: Modifier = Modifier,
    initialPage: Int = 0,
    selectedDate: DateUiModel? = null,
) {
    // Saveable, so after recreation the jump to the selected page is not repeated and does not
    // pull the user away from the page they moved to.
    var isFirstEntry by rememberSaveable { mutableStateOf(true) }
    val pagerState =
        rememberPagerState(initialPage)
    // Animations launched from this scope live as long as the slider stays in composition, not
    // just as long as a single effect.
    val scope = rememberCoroutineScope()
    // Page that holds the selected date
    val selectedPage = remember(dateList, selectedDate) { dateList.indexOf(selectedDate).floorDiv(DEFAULT_DATES_PER_PAGE) }

    // selectedPage is the list index floor-divided by five, for example index 7 gives page 1. A
    // selectedDate missing from the list gives index -1, and floorDiv turns that into page -1. The
    // pageCount guard keeps the effect from starting while the pager reports no pages.
    if (isFirstEntry && dateList.isNotEmpty() && selectedDate != null && pagerState.pageCount != 0) {
        // Keyed on selectedPage, but once isFirstEntry is false this block is skipped and the
        // effect leaves composition.
        LaunchedEffect(key1 = selectedPage) {
            // Cleared first so the jump happens at most once; this also triggers the recomposition
            // that removes the effect.
            isFirstEntry = false
            // Skips the scroll when the pager is already on that page or the date was not found
            // (page -1).
            if (pagerState.currentPage != selectedPage &&
                selectedPage >= 0
            ) {
                // Launched in the remembered scope rather than the effect's own coroutine, because
                // the effect is cancelled as soon as it leaves composition and would otherwise
                // stop the animation.
                scope.launch { pagerState.animateScrollToPage(selectedPage) }
            }
        }
    }

    // Remembered on scope and pagerState so both arrows get the same lambda instance across
    // recompositions, branching on the direction they pass.
    val directionChange: (PagerDirectionEnum) -> Unit = remember(
        key1 = scope,
        key2 = pagerState,
    ) {
        { direction: PagerDirectionEnum ->
            when (direction) {
                PagerDirectionEnum.BACK -> {
                    // No clamping here; the back arrow is only clickable when currentPage is not
                    // 0.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - DEFAULT_INDEX_MOVE) }
                }

                PagerDirectionEnum.FORWARD -> {
                    // No clamping here either; the forward arrow is only clickable when the pager
                    // is not on its last page.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + DEFAULT_INDEX_MOVE) }
                }
            }
        }
    }

    // pageCount is left to its default, which is derived from dateList.
    DateSliderContent(
        dateList = dateList,
        pagerState = pagerState,
        onDateClicked = onDateClicked,
        onBackClicked = directionChange,
        onForwardClicked = directionChange,
        modifier = modifier,
        dateSelected = selectedDate,
    )
}

/**
 * The default pageCount is a ceiling division: 10 dates give (10 + 4) / 5 = 2 pages, 11 dates give
 * 3.
 */
@Composable
private fun DateSliderContent(
    dateList: List<DateUiModel>,
    pagerState: PagerState,
    onDateClicked: (DateUiModel) -> Unit,
    onBackClicked: (PagerDirectionEnum) -> Unit,
    onForwardClicked: (PagerDirectionEnum) -> Unit,
    modifier: Modifier = Modifier,
    pageCount: Int = (dateList.size + DEFAULT_DATES_PER_PAGE - 1) / DEFAULT_DATES_PER_PAGE,
    dateSelected: DateUiModel? = null,
) {
    // An empty list draws nothing at all, dividers included.
    if (dateList.isNotEmpty()) {
        Column(
            modifier = modifier.background(AppColors.deepNavyBlue),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.indigoBlue.copy(alpha = Constants.ALPHA_20),
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Arrows appear only when the dates need more than one page.
                if (dateList.size > DEFAULT_DATES_PER_PAGE) {
                    CustomImage(
                        ImageVector.vectorResource(R.drawable.ic_chevron_left),
                        modifier = Modifier
                            .applyIf(pagerState.currentPage != 0) {
                                // The click handler is attached only off the first page, where the
                                // arrow is also tinted steelBlue; on page 0 it is inert and
                                // dimmed.
                                this.clickableWithoutRipple {
                                    onBackClicked(PagerDirectionEnum.BACK)
                                }
                            }
                            .padding(
                                horizontal = AppTheme.dimens.half,
                                vertical = AppTheme.dimens.medium,
                            )
                        ,
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage != 0) {
                                AppColors.steelBlue
                            } else {
                                AppColors.lightGrayBlue25
                            },
                        ),
                    )
                }
                // weight lets the pager take the width left between the two arrows, or the whole
                // row when no arrows are shown.
                HorizontalPager(
                    count = pageCount,
                    modifier = Modifier
                        .padding(vertical = AppTheme.dimens.medium)
                        .weight(1f),
                    state = pagerState,
                ) { page ->
                    // Each page shows one slice of the dates; the last slice may be shorter
                    val fromIndex = page * DEFAULT_DATES_PER_PAGE
                    // Page 1 of a 7-date list gives fromIndex 5 and toIndex min(10, 7) = 7, so the
                    // page holds two dates.
                    val toIndex = (fromIndex + DEFAULT_DATES_PER_PAGE).coerceAtMost(dateList.size)
                    // The indexes stay inside the list only while the page count matches the
                    // ceiling of size / 5.
                    val pageDates = dateList.subList(fromIndex = fromIndex, toIndex = toIndex)
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Every item has weight 1, so a shorter last page spreads its fewer items
                        // across the same width.
                        pageDates.forEach {
                            // Selection compares only the date strings, so the year and day fields
                            // play no part in the highlight.
                            DateItem(
                                modifier = Modifier.weight(1f),
                                date = it,
                                isSelected = dateSelected?.date == it.date,
                                onDateClicked = onDateClicked,
                            )
                        }
                    }
                }
                if (dateList.size > DEFAULT_DATES_PER_PAGE) {
                    // Reuses the left chevron, rotated 180 degrees further down, to point forward.
                    CustomImage(
                        ImageVector.vectorResource(R.drawable.ic_chevron_left),
                        modifier = Modifier.applyIf(pagerState.currentPage < pagerState.pageCount - 1) {
                            this.clickableWithoutRipple { onForwardClicked(PagerDirectionEnum.FORWARD) }
                        }
                            .padding(horizontal = AppTheme.dimens.half, vertical = AppTheme.dimens.medium)
                            .rotate(Constants.DEGREES_180),
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage < pagerState.pageCount - 1) {
                                // Active tint on every page but the last; the last page gets the
                                // dimmed tint and no click handler.
                                AppColors.steelBlue
                            } else AppColors.lightGrayBlue25,

                        ),
                    )
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.indigoBlue.copy(alpha = Constants.ALPHA_20),
            )
        }
    }
}

/**
 * Draws the date above the day label, both cut to one line with an ellipsis.
 */
@Composable
fun DateItem(
    date: DateUiModel,
    onDateClicked: (DateUiModel) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    Column(
        modifier = modifier
            .clickable {
                // An entry with an empty date string does not report clicks.
                if (date.date.isNotEmpty()) {
                    onDateClicked(date)
                }
            }
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The date and day texts share one colour rule: yellow when selected, white otherwise.
        Text(
            text = date.date,
            color = if (isSelected) AppColors.yellow else AppColors.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.boldMedium,
        )
        Spacer(Modifier.height(AppTheme.dimens.small))
        Text(
            text = date.day,
            color = if (isSelected) AppColors.yellow else AppColors.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.regularSmall,
        )
    }
}

/**
 * Ten dates give two full pages, so both arrows show; the first date is highlighted and every
 * callback does nothing.
 */
@Preview
@Composable
private fun DateSliderContentPreview() {
    val list = listOf(
        DateUiModel(
            date = "21.10",
            day = "DANAS",
            year = "2024",
        ),
        DateUiModel(
            date = "22.10",
            day = "SUTRA",
            year = "2024",
        ),
        DateUiModel(
            date = "23.10",
            day = "SRI",
            year = "2024",
        ),
        DateUiModel(
            date = "24.10",
            day = "ČET",
            year = "2024",
        ),
        DateUiModel(
            date = "25.10",
            day = "PET",
            year = "2024",
        ),
        DateUiModel(
            date = "26.10",
            day = "SUB",
            year = "2024",
        ),
        DateUiModel(
            date = "27.10",
            day = "NED",
            year = "2024",
        ),
        DateUiModel(
            date = "28.10",
            day = "PON",
            year = "2024",
        ),
        DateUiModel(
            date = "29.10",
            day = "UTO",
            year = "2024",
        ),
        DateUiModel(
            date = "30.10",
            day = "SRI",
            year = "2024",
        ),
    )
    // The preview supplies its own pager state, so no first-entry scroll or arrow navigation takes
    // place here.
    val pagerState = rememberPagerState(initialPage = 0)

    DateSliderContent(
        pagerState = pagerState,
        dateList = list,
        onDateClicked = {},
        onBackClicked = {},
        onForwardClicked = {},
        dateSelected = DateUiModel(
            date = "21.10",
            day = "DANAS",
            year = "2024",
        ),
    )
}
