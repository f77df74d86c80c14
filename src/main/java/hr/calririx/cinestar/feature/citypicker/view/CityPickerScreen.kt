/*
 * Shows a scrollable list of cities and lets the user pick a city or one of its centers.
 * CityPickerScreen collects the view model's UI state and turns row clicks into CityPickerActions
 * sent through onAction. The stateless CityPickerScreenContent draws a header and then picks one
 * branch of the Result: city rows, a spinner or an error state. The picked city and the picked
 * center in the state decide which row is drawn in yellow.
 */
package hr.calririx.cinestar.feature.citypicker.view

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.Result
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.ui.CinestarScreenHeader
import hr.calririx.cinestar.common.compose.ui.EmptyState
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel
import hr.calririx.cinestar.feature.citypicker.R.string
import hr.calririx.cinestar.feature.citypicker.viewmodel.CityPickerActions
import hr.calririx.cinestar.feature.citypicker.viewmodel.CityPickerUiState
import hr.calririx.cinestar.feature.citypicker.viewmodel.CityPickerViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Gets its view model from Koin by default and passes it nothing but the state and two lambdas, so
 * the content below never touches the view model.
 */
@Composable
internal fun CityPickerScreen(
    model: CityPickerViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started and resume afterwards.
    val state by model.uiState.collectAsStateWithLifecycle()

    CityPickerScreenContent(
        state = state,
        onCityClicked = { model.onAction(CityPickerActions.OnCityClicked(it)) },
        onCenterClicked = { cityName, cinemaModel ->
            model.onAction(CityPickerActions.OnCenterClicked(cityName, cinemaModel))
        }
    )
}

/**
 * Context defaults to the composition's LocalContext and is used only to resolve the error texts.
 */
@Composable
private fun CityPickerScreenContent(
    state: CityPickerUiState,
    onCityClicked: (String) -> Unit,
    onCenterClicked: (String, CenterLiteModel) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            CinestarScreenHeader(
                title = string.cities_title
            )
        }

        // The header item above is emitted in every branch, so the title stays visible while
        // loading and on error.
        when (val resultState = state.state) {
            is Result.Success -> {
                // Treats the success payload as the list of cities with their centers.
                val data = resultState.data as List<CitiesWithCentersModel>
                // The index is kept only to spot the last city. A city with null or one-element
                // centerList gets a short divider, for example null → 0 → short, while two centers
                // give a full line followed by the center rows.
                itemsIndexed(data) { pos, cityModel ->
                    CinestarClickableRows(
                        rowType = CinestarClickableRowType.Row(
                            useShortLine = (cityModel.centerList?.size ?: 0) <= 1,
                            title = cityModel.cityName.orEmpty(),
                            textStyle = AppTheme.typography.semiboldMediumLarge,
                            textColor = if(cityModel.cityName == state.pickedCity && state.pickedCenter == null) {
                                // The city is highlighted only when it is the picked city and no
                                // center has been picked.
                                AppColors.yellow
                            } else {
                                // Any other city, including the picked one once a center is also
                                // picked, stays white.
                                AppColors.white
                            }
                        ),
                        onClick = { onCityClicked(cityModel.cityName.orEmpty()) }
                    )

                    // Centers are listed only when a city has more than one, so a single-center
                    // city is chosen through its city row and OnCityClicked.
                    if ((cityModel.centerList?.size ?: 0) > 1) {
                        // Each center click also carries its parent city's name, which lets the
                        // action record both the city and the center.
                        cityModel.centerList?.forEach { centerModel ->
                            CinestarClickableRows(
                                rowType = CinestarClickableRowType.Row(
                                    isTopLineVisible = false,
                                    useShortLine = false,
                                    title = centerModel.centerName.orEmpty(),
                                    textStyle = AppTheme.typography.regularMedium,
                                    textColor = if(centerModel.centerName == state.pickedCenter?.second) {
                                        // The match is on the center name alone, compared with the
                                        // second part of pickedCenter, without checking the city.
                                        AppColors.yellow
                                    } else {
                                        // With no picked center the safe call yields null, so any
                                        // center with a non-null name stays white.
                                        AppColors.white
                                    }
                                ),
                                onClick = { onCenterClicked(cityModel.cityName.orEmpty(), centerModel) }
                            )
                        }
                    }

                    // Extra space is added only after the final city, at the end of the list.
                    if (pos == data.lastIndex) {
                        Spacer(
                            modifier = Modifier.height(AppTheme.dimens.extra)
                        )
                    }
                }
            }

            // While loading, a single spinner item follows the header.
            Result.Loading -> {
                item {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(AppTheme.dimens.extra)
                            .size(AppTheme.dimens.veryLarge)
                    )
                }
            }

            is Result.Error -> {
                // The error object supplies the icon and the retry action, and its title, message
                // and action label are resolved with the context.
                item {
                    EmptyState(
                        icon = resultState.error.icon,
                        title = resultState.error.getTitle(context),
                        message = resultState.error.getMessage(context),
                        action = resultState.error.action,
                        actionLabel = resultState.error.getActionTitle(context),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun CityPickerScreenContentPreview() {
    // The preview state holds only a success result with sample city names and no picked city or
    // center.
    val state = CityPickerUiState(
        state = Result.Success(
            data = listOf(
                "Zagreb",
                "Rijeka",
                "Split",
                "Vukovar",
                "Zadar",
                "Šibenik",
                "Varaždin",
                "Pula",
                "Osijek",
                "Slavonski Brod",
                "Dubrovnik",
            )
        )
    )

    CityPickerScreenContent(
        state = state,
        onCityClicked = {},
        onCenterClicked = { _, _ -> },
        context = LocalContext.current,
    )
}
