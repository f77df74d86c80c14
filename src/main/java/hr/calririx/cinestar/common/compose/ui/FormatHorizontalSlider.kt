/*
 * Draws a horizontally scrolling row of format icons between two thin dividers, tinting the picked
 * format yellow and the others white. The public composable remembers a LazyListState and a
 * coroutine scope and passes them to a private content composable, so the preview can supply its
 * own. A tap first reports the format to the optional callback. When sliding is enabled, it then
 * launches an animated scroll that moves the tapped icon towards the screen centre. The slider
 * keeps no selection of its own: the highlight changes only when the caller passes a new picked
 * format.
 */
package hr.calririx.cinestar.common.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.constants.Constants

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.extensions.compose.clickableWithoutRipple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FormatHorizontalSlider(
    modifier: Modifier = Modifier,
    formatList: List<FormatTypeEnum> = emptyList(),
    pickedFormatTypeEnum: FormatTypeEnum? = null,
    onFormatClicked: ((FormatTypeEnum) -> Unit)? = null,
    shouldSlideToPickedPosition: Boolean = false,
) {
    // The list state survives recomposition, so the scroll position is kept while the list or the
    // picked format changes. It is also the handle the click handler scrolls.
    val state = rememberLazyListState()
    // The scope is tied to this composition, so scroll animations launched in it are cancelled
    // when the slider leaves the composition.
    val scope = rememberCoroutineScope()
    FormatHorizontalSliderContent(
        state, scope,
        modifier, formatList, pickedFormatTypeEnum, onFormatClicked,
        shouldSlideToPickedPosition,
    )
}

@Composable
private fun FormatHorizontalSliderContent(
    state: LazyListState,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    formatList: List<FormatTypeEnum> = emptyList(),
    pickedFormatTypeEnum: FormatTypeEnum? = null,
    onFormatClicked: ((FormatTypeEnum) -> Unit)? = null,
    shouldSlideToPickedPosition: Boolean = false,
) {
    // This is the width of the whole screen, not of the row. Density later turns half of it into
    // pixels, because animateScrollToItem takes its offset in pixels.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val density = LocalDensity.current
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            color = AppColors.indigoBlue.copy(alpha = Constants.ALPHA_20),
        )
        // Centre arrangement only shows when the icons together are narrower than the row;
        // otherwise the row simply scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(
                horizontal = AppTheme.dimens.half,
                vertical = AppTheme.dimens.default,
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The index is the position in formatList. It is used both for the trailing-gap rule
            // and as the scroll target.
            itemsIndexed(formatList) { index, formatTypeEnum ->
                formatTypeEnum?.let {
                    // Every icon except the last gets the big end gap, so no space trails the
                    // final icon. With three formats, indices 0 and 1 get the gap and index 2 gets
                    // 0 dp.
                    CustomImage(
                        imageVector = ImageVector.vectorResource(formatTypeEnum.icon),
                        modifier = Modifier
                            .padding(end = if (index == formatList.size - 1) 0.dp else AppTheme.dimens.big)
                            .height(Constants.DEFAULT_FORMAT_HEIGHT.dp)
                            .clickableWithoutRipple {
                                // The callback runs before any scroll and is skipped when null;
                                // nothing here stores the tapped format.
                                onFormatClicked?.invoke(formatTypeEnum)
                                if (shouldSlideToPickedPosition) {
                                    // animateScrollToItem suspends, so it runs in the remembered
                                    // scope rather than in the click handler. On a 360 dp wide
                                    // screen the offset passed is -180 dp in pixels.
                                    scope.launch {
                                        // Negative offset of half the screen width shifts the picked item towards the middle
                                        state.animateScrollToItem(
                                            index,
                                            -with(density) { (screenWidth / HALF_VALUE).roundToPx() },
                                        )
                                    }
                                }
                            },
                        colorFilter = ColorFilter.tint(
                            if (pickedFormatTypeEnum == formatTypeEnum) {
                                // The tint is chosen by equality with pickedFormatTypeEnum. When
                                // that is null, no icon matches and all are white.
                                AppColors.yellow
                            } else {
                                AppColors.white
                            },
                        ),
                        contentScale = ContentScale.Inside,
                    )
                }
            }
        }
        // This second divider matches the first, so the row is framed above and below.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            color = AppColors.indigoBlue.copy(alpha = Constants.ALPHA_20),
        )
    }
}

@Preview
@Composable
private fun FormatHorizontalSliderPreview() {
    // The preview shows every enum entry with no picked format and no click callback, so all icons
    // are white and taps do nothing.
    FormatHorizontalSliderContent(
        state = rememberLazyListState(),
        scope = rememberCoroutineScope(),
        formatList = FormatTypeEnum.entries,
    )
}

/**
 * The divisor applied to the screen width to get the half-screen scroll offset.
 */
private const val HALF_VALUE = 2
