/*
 * Renders a horizontal tab menu with an underline that slides and resizes to sit under the
 * selected tab. MovieMenu owns the state: it remembers the selected index and each tab's measured
 * pixel width. From these it derives the underline's target width and x offset, and animates both.
 * MoviesTabContent holds no state; it lays out the tabs and the underline and passes clicks and
 * measured widths back up through callbacks. Each MoviesTabItem reports its own width after
 * layout, so the underline reaches its real width only after the first layout pass.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.util.ScreenUtil
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum

/**
 * Index selected by default in MovieMenu and shown as selected in the preview.
 */
private const val START_INDEX = 0

@Composable
fun MovieMenu(
    onMenuTabClicked: (MenuTabEnum) -> Unit,
    tabList: List<MenuTabEnum>,
    modifier: Modifier = Modifier,
    selectedIndex: Int = START_INDEX,
) {

    // remember has no key, so the selectedIndex argument is read only on first composition; later
    // values passed in are ignored and the menu keeps its own selection.
    val selectedIndexState = remember { mutableIntStateOf(selectedIndex) }
    // Measured pixel width of each tab, filled in once the tabs are laid out
    val tabWidths = remember { mutableStateOf<List<Int>>(List(tabList.size) { selectedIndex }) }
    // Reading this state makes MovieMenu recompose whenever a tab reports a new width or the
    // selection changes, which retargets both animations.
    val selectedTabWidth = tabWidths.value[selectedIndexState.intValue]

    val widthDp = ScreenUtil.toDp(selectedTabWidth, LocalDensity.current)
    // The width waits 100 ms, then changes over 200 ms, while the offset below moves over 300 ms
    // from the start, so both settle together at 300 ms.
    val indicatorWidth: Dp by animateDpAsState(
        targetValue = widthDp,
        animationSpec = tween(200, delayMillis = 100), label = ""
    )
    // The indicator starts under the first tab; otherwise it is shifted past the first tab and the spacing
    val indicatorOffsetDp = if (selectedIndexState.intValue == 0) {
        AppTheme.dimens.big
    } else {
        AppTheme.dimens.big + AppTheme.dimens.veryBig + ScreenUtil.toDp(
            tabWidths.value[0],
            LocalDensity.current
        )
    }

    val indicatorOffset: Dp by animateDpAsState(
        targetValue = indicatorOffsetDp,
        animationSpec = tween(300, delayMillis = 0), label = ""
    )

    // A click first notifies the caller, then stores the index locally, which moves the underline.
    // Width updates build a new list and assign it, because changing the old list in place would
    // not notify Compose and the underline would not resize. updateTabWidth writes by index into
    // the remembered list, so tabList must keep the size it had on first composition.
    MoviesTabContent(
        tabList = tabList,
        selectedIndex = selectedIndexState.intValue,
        onTabClicked = { tab, index ->
            onMenuTabClicked(tab)
            selectedIndexState.intValue = index
        },
        updateTabWidth = { index, size ->
            val updatedWidths = tabWidths.value.toMutableList().apply { this[index] = size }
            tabWidths.value = updatedWidths
        },
        indicatorWidth = indicatorWidth,
        indicatorOffset = indicatorOffset,
        modifier = modifier
    )
}

/**
 * Selection, underline width and offset all come from the caller, so the preview can render it
 * with fixed values.
 */
@Composable
fun MoviesTabContent(
    tabList: List<MenuTabEnum>,
    selectedIndex: Int,
    onTabClicked: (MenuTabEnum, Int) -> Unit,
    updateTabWidth: (Int, Int) -> Unit,
    indicatorWidth: Dp,
    indicatorOffset: Dp,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
            .wrapContentWidth()
            .padding(top = AppTheme.dimens.half)
    ) {
        // Tabs are spaced by veryBig, the same gap MovieMenu adds when it computes the underline
        // offset.
        Row(
            modifier = Modifier
                .padding(start = AppTheme.dimens.small)
                .wrapContentWidth()
                .padding(horizontal = AppTheme.dimens.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.veryBig),
            verticalAlignment = Alignment.Top
        ) {
            tabList.forEachIndexed { index, tab ->
                MoviesTabItem(
                    text = stringResource(tab.title),
                    selected = index == selectedIndex,
                    onTabClicked = {
                        onTabClicked(tab, index)
                    },
                    onPositioned = { size ->
                        updateTabWidth(index, size)
                    }
                )
            }
        }

        // The offset is applied after the width, so it shifts the underline without changing the
        // space it takes in the column. Start alignment makes the offset count from the column's
        // left edge.
        Box(
            modifier = Modifier
                .padding(top = AppTheme.dimens.small)
                .height(2.dp)
                .width(indicatorWidth)
                .offset(x = indicatorOffset)
                .align(Alignment.Start)
                .background(AppColors.pinkyGradient)

        )

    }
}

@Composable
fun MoviesTabItem(
    text: String,
    selected: Boolean,
    onTabClicked: () -> Unit,
    onPositioned: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {

    // onGloballyPositioned can run after any layout or position change, so a width may be reported
    // many times, and each report replaces the whole width list upstream.
    Text(
        text = text,
        modifier = modifier
            .clickable { onTabClicked() }
            .onGloballyPositioned {
                // The size is in pixels; MovieMenu converts it to Dp.
                onPositioned(it.size.width)
            },
        color = if (selected) AppColors.white else AppColors.indigoBlue,
        style = AppTheme.typography.regularMedium,
    )
}

@Preview
@Composable
private fun MoviesMenuContentPreview() {
    // No width measurement is connected here, so the underline gets a fixed width and zero offset,
    // and the callbacks do nothing.
    MoviesTabContent(
        modifier = Modifier.background(
            AppTheme.colorScheme.background
        ),
        tabList = MenuTabEnum.entries,
        selectedIndex = START_INDEX,
        onTabClicked = { tab, position -> },
        updateTabWidth = { position, width -> },
        indicatorWidth = AppTheme.dimens.extra,
        indicatorOffset = 0.dp
    )
}
