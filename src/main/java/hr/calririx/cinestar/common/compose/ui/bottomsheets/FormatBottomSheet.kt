/*
 * Shows a modal bottom sheet that lists formats as icon rows, checks the picked one and can add a
 * row that clears the choice. FormatBottomSheet creates the sheet state and a coroutine scope and
 * passes both to FormatBottomSheetContent. Each row there hides the sheet first and only then
 * invokes the caller's callback, so the callback runs after the hide animation finishes.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.typography
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.common.compose.util.ColorUtil
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun FormatBottomSheet(
    onPickedFormatClicked: (FormatTypeEnum) -> Unit,
    onClearFormatClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    colorNavigationBar: Boolean = false,
    formatList: List<FormatTypeEnum> = emptyList(),
    pickedFormat: FormatTypeEnum? = null,
    showClear: Boolean = true
) {
    // Passing true skips the partially expanded stop, so the sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(true)
    // The scope is tied to this composition and is handed down so row clicks can run the
    // suspending hide() outside a composable context.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        containerColor = AppTheme.colorScheme.background
    ) {
        // The caller's modifier reaches the inner list, not the ModalBottomSheet itself.
        FormatBottomSheetContent(
            onPickedFormatClicked,
            onClearFormatClicked,
            sheetState,
            scope,
            modifier,
            formatList,
            pickedFormat,
            showClear
        )
    }

    // The bar adjustments run on every recomposition while the flag is true, whatever the sheet's
    // visibility.
    if (colorNavigationBar) {
        ColorUtil.colorNavigationBar()
        ColorUtil.adjustStatusAndNavigationBarApperance()
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun FormatBottomSheetContent(
    onItemClicked: (FormatTypeEnum) -> Unit,
    onClearClicked: () -> Unit,
    sheetState: SheetState,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    formats: List<FormatTypeEnum> = emptyList(),
    selectedFormat: FormatTypeEnum? = null,
    showClear: Boolean = true
) {
    LazyColumn(
        modifier = modifier
            .background(color = AppTheme.colorScheme.background)
            .systemBarsPadding()
            .navigationBarsPadding(),
        userScrollEnabled = true
    ) {
        // The title is an ordinary list item, so it scrolls away together with the rows rather
        // than staying pinned.
        item {
            Text(
                text = stringResource(R.string.formats),
                color = AppColors.white,
                style = typography.semiboldLarge
            )
        }

        items(formats.size) { index ->
            formats[index]?.let { format ->
                val selected = selectedFormat != null && selectedFormat.icon == format.icon
                CinestarClickableRows(
                    rowType = CinestarClickableRowType.IconRow(
                        icon = format.icon.orZero(),
                        isChecked = selected
                    ),
                    onClick = {
                        // Hide the sheet first, then report the chosen format
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion also fires when the hide job is cancelled, so the
                            // format is still reported if the animation is interrupted.
                            onItemClicked(format)
                        }
                    }
                )
            }
        }

        // This row is last and still shows when formats is empty. It reports through
        // onClearClicked, not onItemClicked.
        if (showClear) item {
            CinestarClickableRows(
                rowType = CinestarClickableRowType.Row(
                    title = stringResource(R.string.all_formats),
                    textStyle = typography.semiboldMediumLarge,
                    textColor = AppColors.white
                ),
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // This row uses the same hide-then-report order as the format rows.
                        onClearClicked()
                    }
                }
            )
        }
    }
}

/**
 * Renders only the list content, without the ModalBottomSheet wrapper. It uses every
 * FormatTypeEnum entry, marks IMAX as selected and shows the clear row by default.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun FilterBottomSheetContentPreview() {
    FormatBottomSheetContent(
        onItemClicked = {},
        onClearClicked = {},
        sheetState = rememberModalBottomSheetState(),
        scope = rememberCoroutineScope(),
        formats = FormatTypeEnum.entries,
        selectedFormat = FormatTypeEnum.IMAX
    )
}
