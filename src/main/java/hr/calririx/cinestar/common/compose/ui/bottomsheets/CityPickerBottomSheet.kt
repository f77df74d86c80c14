/*
 * Shows a full-screen modal sheet that lists cities and lets the user pick either a city or one of
 * its centers. A city's centers appear under it only when it has more than one. The public
 * composable creates the sheet state and a coroutine scope and passes both to the private content
 * composable. Each row uses them to hide the sheet first and only then call the city or center
 * callback. Rows are highlighted by comparing names with pickedCity and the second element of
 * pickedCenter.
 */
package hr.calririx.cinestar.common.compose.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.extensions.compose.CustomImage
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.common.compose.util.ScreenUtil
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The caller's callbacks are never invoked directly from a click; each one runs only after the
 * sheet's hide coroutine has finished.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CityPickerBottomSheet(
    onDismissRequest: () -> Unit,
    cityList: List<CitiesWithCentersModel>,
    onNewCityClicked: (String) -> Unit,
    onCenterClicked: (CenterLiteModel, String) -> Unit,
    modifier: Modifier = Modifier,
    pickedCity: String? = null,
    pickedCenter: Pair<Int, String>? = null
) {
    // skipPartiallyExpanded makes the sheet open straight to its expanded state, with no
    // half-height stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        // The sheet cannot be hidden by a gesture; it only hides after a pick
        confirmValueChange = {
            it != SheetValue.Hidden
        }
    )
    // The rows use this scope to launch hide(), so the coroutine is tied to this composable's
    // place in the composition.
    val scope = rememberCoroutineScope()

    // With no drag handle and a RectangleShape, the sheet looks like a plain full-screen page.
    // Dismiss requests go straight to the caller.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.fillMaxSize(),
        sheetState = modalBottomSheetState,
        shape = RectangleShape,
        containerColor = AppTheme.colorScheme.background,
        dragHandle = null
    ) {
        // The caller's modifier is applied to the list inside the sheet, not to the sheet, which
        // always fills the screen.
        CityPickerBottomSheetContent(
            cityList = cityList,
            onCityClicked = onNewCityClicked,
            onCenterClicked = onCenterClicked,
            state = modalBottomSheetState,
            scope = scope,
            modifier = modifier,
            pickedCity = pickedCity,
            pickedCenter = pickedCenter
        )
    }
}

/**
 * Gets its sheet state and scope as parameters so it can be previewed with states made outside a
 * real sheet.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun CityPickerBottomSheetContent(
    cityList: List<CitiesWithCentersModel>,
    onCityClicked: (String) -> Unit,
    onCenterClicked: (CenterLiteModel, String) -> Unit,
    state: SheetState,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    pickedCity: String? = null,
    pickedCenter: Pair<Int, String>? = null
) {
    // Arrangement.Center centers the items vertically when they are shorter than the screen.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header item of the city picker list: logo and title. On API 35 and above the top spacer
        // takes the notch height, so the logo stays below the display cutout.
        item {
            Spacer(modifier = Modifier.height(
                    if (android.os.Build.VERSION.SDK_INT < 35) AppTheme.dimens.veryBig else ScreenUtil.getNotchHeightInDp()
                )
            )
            CustomImage(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_logo),
                modifier = Modifier.width(Constants.LOGO_WIDTH.dp),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.double))
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            Text(
                text = stringResource(id = R.string.pick_city).uppercase(Locale.ROOT),
                style = AppTheme.typography.semiboldMediumDefault,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.big))
        }
        // The index is used only to find the last city, which gets trailing space.
        itemsIndexed(cityList) { index, city ->
            val cityName = city.cityName.orEmpty()

            CinestarClickableRows(
                rowType = CinestarClickableRowType.Row(
                    title = cityName,
                    textStyle = AppTheme.typography.semiboldMediumLarge,
                    useShortLine = (city.centerList?.size ?: 0) <= 1,
                    textColor = if (city.cityName == pickedCity && pickedCenter == null) AppColors.yellow else AppColors.white
                )
            ) {
                // invokeOnCompletion runs once the hide job ends, whether it finishes or is
                // cancelled, so the callback still runs if hiding is interrupted.
                scope.launch { state.hide() }.invokeOnCompletion {
                    onCityClicked(cityName)
                }
            }
            // A city with a single center is picked only through its city row; it shows no center
            // row.
            if (city.centerList.orEmpty().size > 1) {
                city.centerList?.forEach { center ->
                    val centerName = center.centerName.orEmpty()

                    CinestarClickableRows(
                        rowType = CinestarClickableRowType.Row(
                            false,
                            useShortLine = false,
                            title = centerName,
                            textStyle = AppTheme.typography.regularMedium,
                            textColor = if (center.centerName == pickedCenter?.second) AppColors.yellow else AppColors.white
                        )
                    ) {
                        scope.launch { state.hide() }.invokeOnCompletion {
                            // Passes the center model along with its city's name, which is already
                            // empty when the city name was null.
                            onCenterClicked(center, cityName)
                        }
                    }
                }
            }
            // The extra space sits inside the last city's item, below its center rows, so it
            // follows the whole list.
            if (index == cityList.lastIndex) {
                Spacer(modifier = Modifier.height(AppTheme.dimens.extra))
            }
        }
    }
}

@Preview
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CityPickerBottomSheetPreview() {
    // Uses default sheet settings, unlike the real sheet. With an empty city list, only the header
    // renders.
    val state = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    CityPickerBottomSheetContent(
        cityList = emptyList(),
        onCityClicked = { },
        onCenterClicked = { _, _ -> },
        state = state,
        scope = scope,
        pickedCity = "Rijeka",
        pickedCenter = Pair(0, "")
    )
}
