/*
 * Renders the movies listing screen and turns each user gesture into a MoviesActions value sent to
 * MoviesViewModel. MoviesScreen collects the view model's uiState, dispatches a resume action on
 * every ON_RESUME, and passes the state plus one callback per action to MoviesScreenContent.
 * MoviesScreenContent keeps no state of its own: it draws the header, the tab menu, the date and
 * format controls, and either the movie list or an empty message, and it opens bottom sheets
 * purely from flags in MoviesUiState. Picking or dismissing anything only sends an action, and the
 * screen changes once the view model publishes a new state.
 */
package hr.calririx.cinestar.feature.movies.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.ui.DateSlider
import hr.calririx.cinestar.common.compose.ui.bottomsheets.CityPickerBottomSheet
import hr.calririx.cinestar.common.compose.ui.bottomsheets.FormatBottomSheet
import hr.calririx.cinestar.common.compose.ui.bottomsheets.WebViewBottomSheet
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRowType
import hr.calririx.cinestar.common.compose.ui.rows.CinestarClickableRows
import hr.calririx.cinestar.common.compose.util.CityOrCenterPickerUtil
import hr.calririx.cinestar.common.compose.util.LifecycleUtil
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesActions
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesUiState
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry point for the movies screen. The view model gets formatTitle as a Koin parameter. A non-null
 * formatTitle is also what shows the back icon and lets back take effect.
 */
@Composable
internal fun MoviesScreen(
    formatTitle: String? = null,
    model: MoviesViewModel = koinViewModel { parametersOf(formatTitle) }
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so in the background uiState keeps its last value; the by delegate makes each read
    // of uiState below a recomposition trigger.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // ON_RESUME fires on the first resume and again on every return to the screen, so
    // OnResumeLifecycle reaches the view model repeatedly over the screen's life, not once.
    LifecycleUtil.LifecycleListener(
        mapOf(Lifecycle.Event.ON_RESUME to { model.onAction(MoviesActions.OnResumeLifecycle) })
    )

    // Every lambda here only wraps its argument in the matching MoviesActions type; for example,
    // tapping a movie with id 42 sends OnMovieClicked(42), and the screen reacts only through the
    // next uiState.
    MoviesScreenContent(
        state = uiState,
        onMovieClicked = { movieId -> model.onAction(MoviesActions.OnMovieClicked(movieId)) },
        onNewFormatClicked = { format -> model.onAction(MoviesActions.OnNewFormatClicked(format)) },
        onLogin = { expires -> model.onAction(MoviesActions.OnLogin(expires)) },
        onLogout = { model.onAction(MoviesActions.OnLogout) },
        onWebViewDataChanged = { data ->
            model.onAction(
                MoviesActions.OnWebViewDataChanged(
                    data
                )
            )
        },
        onDismissFormatBottomSheet = { model.onAction(MoviesActions.OnDismissFormatBottomSheet) },
        onFormatClearBottomSheetClicked = { model.onAction(MoviesActions.OnFormatClearBottomSheetClicked) },
        onDismissCityPickerBottomSheet = { model.onAction(MoviesActions.OnDismissCityPickerBottomSheet) },
        onDismissUserWebViewBottomSheet = { model.onAction(MoviesActions.OnDismissUserWebViewBottomSheet) },
        onFormatIconClicked = { model.onAction(MoviesActions.OnFormatIconClicked) },
        onUserIconClicked = { model.onAction(MoviesActions.OnUserIconClicked) },
        onCityClicked = { model.onAction(MoviesActions.OnCityClicked) },
        onCenterClicked = { center: CenterLiteModel, city: String ->
            model.onAction(
                MoviesActions.OnCenterClicked(center, city)
            )
        },
        onNewCityClicked = { city -> model.onAction(MoviesActions.OnNewCityClicked(city)) },
        onDateClicked = { date -> model.onAction(MoviesActions.OnDateClicked(date)) },
        onMenuTabClicked = { tab -> model.onAction(MoviesActions.OnMenuTabClicked(tab)) },
        showBack = formatTitle != null,
        // Back only navigates when the screen was opened with an argument
        onBackClicked = {
            if (formatTitle != null) {
                model.onAction(MoviesActions.OnBackClicked)
            }
        }
    )
}

/**
 * Takes the whole state and one callback per action, so it can be driven with any MoviesUiState
 * and no-op lambdas. The modifier is applied only to the outer Column; the bottom sheets are
 * emitted after it and do not receive it. onBackClicked defaults to null and is passed to Headers
 * as is.
 */
@Composable
fun MoviesScreenContent(
    state: MoviesUiState,
    onMovieClicked: (Int) -> Unit,
    onNewFormatClicked: (FormatTypeEnum) -> Unit,
    onLogin: (String) -> Unit,
    onLogout: () -> Unit,
    onWebViewDataChanged: (Pair<String, String>) -> Unit,
    onDismissFormatBottomSheet: () -> Unit,
    onFormatClearBottomSheetClicked: () -> Unit,
    onDismissCityPickerBottomSheet: () -> Unit,
    onDismissUserWebViewBottomSheet: () -> Unit,
    onFormatIconClicked: () -> Unit,
    onUserIconClicked: () -> Unit,
    onCityClicked: () -> Unit,
    onCenterClicked: (center: CenterLiteModel, city: String) -> Unit,
    onNewCityClicked: (city: String) -> Unit,
    onDateClicked: (date: DateUiModel) -> Unit,
    onMenuTabClicked: (tab: MenuTabEnum) -> Unit,
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    onBackClicked: (() -> Unit)? = null
) {
    // navigationBarsPadding consumes the navigation bar insets first, so systemBarsPadding then
    // adds only the remaining system bar inset, such as the status bar, instead of padding the
    // bottom twice.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .systemBarsPadding()
    ) {
        // The header icons are tinted yellow when the user is logged in and gray otherwise, so
        // login state is visible in the header.
        val headerColor =
            if (state.isUserLoggedIn) AppColors.yellow else Color.Gray
        // A null pickedCity is passed as an empty string, and only the second element of the
        // pickedCenter pair is used, or null when no center is picked.
        val cityOrCenterText = CityOrCenterPickerUtil.setCityOrCenter(
            state.pickedCity.orEmpty(),
            state.pickedCenter?.second
        )

        Headers(
            headerType = CinestarHeaderType.HeaderWithThreeIcons(
                text = cityOrCenterText,
                showBack = showBack,
                headerIconColor = headerColor
            ),
            onBackClick = onBackClicked,
            onCityClicked = onCityClicked,
            onUserIconClicked = onUserIconClicked
        )

        // selectedIndex is derived from the boolean alone: movies tab picked gives index 0,
        // anything else gives 1, so the highlight matches only while tabList lists the movies tab
        // first.
        MovieMenu(
            onMenuTabClicked = { menuTab ->
                onMenuTabClicked(menuTab)
            },
            tabList = state.tabList,
            modifier = Modifier.align(Alignment.Start),
            selectedIndex = if (state.isMoviesTabPicked) 0 else 1
        )

        // Only the date slider and format row are hidden off the movies tab; the list below stays
        // on screen for both tabs.
        AnimatedVisibility(visible = state.isMoviesTabPicked) {
            Column {
                DateSlider(
                    dateList = state.dateList,
                    onDateClicked = { date -> onDateClicked(date) },
                    selectedDate = state.pickedDate
                )

                // With a format picked, the row shows just that format's icon; with none, it shows
                // the uppercased pick-format prompt. Both rows send the same OnFormatIconClicked
                // action.
                if (state.pickedFormat != null) {
                    CinestarClickableRows(
                        rowType = CinestarClickableRowType.IconRow(
                            icon = state.pickedFormat.icon,
                            iconSize = AppTheme.dimens.default,
                        ),
                        onClick = { onFormatIconClicked() }
                    )
                } else {
                    CinestarClickableRows(
                        rowType = CinestarClickableRowType.RowWithIcon(
                            title = stringResource(R.string.pick_format).uppercase(),
                            iconColor = AppColors.yellow,
                            textStyle = AppTheme.typography.semiboldMedium,
                            iconSize = AppTheme.dimens.big,
                            textColor = AppColors.yellow,
                            isTitleInCenter = true,
                            isIconCentered = true,
                        ),
                        onClick = { onFormatIconClicked() }
                    )
                }
            }
        }

        // An empty moviesList replaces the LazyColumn with a one-line message that is ellipsized
        // if too long; because both tabs share the list, this applies to either tab.
        if (state.moviesList.isEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.double))
            Text(
                text = stringResource(R.string.empty_list_description),
                style = AppTheme.typography.semiboldMedium,
                color = AppColors.indigoBlue,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimens.big)
            )
        } else {
            // Items are spaced by the medium dimension and the group is centered vertically when
            // it is shorter than the viewport; the huge bottom padding lets the last item scroll
            // clear of the screen edge.
            LazyColumn(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(
                    AppTheme.dimens.medium,
                    Alignment.CenterVertically
                ),
                contentPadding = PaddingValues(
                    start = AppTheme.dimens.default,
                    top = AppTheme.dimens.big,
                    end = AppTheme.dimens.default,
                    bottom = AppTheme.dimens.huge
                ),
            ) {
                // The start date is shown only when the movies tab is not picked. The same list is
                // used for both tabs.
                items(state.moviesList) { movie ->
                    MovieItem(
                        movie = movie,
                        onClick = { movieId -> onMovieClicked(movieId) },
                        showStartDate = !state.isMoviesTabPicked
                    )
                }
            }
        }
    }

    // The sheets sit outside the Column so they are not laid out in its vertical flow. A dismiss
    // only sends an action; the sheet stays composed until the view model clears
    // showFormatBottomSheet.
    if (state.showFormatBottomSheet) {
        FormatBottomSheet(
            formatList = state.formatList,
            pickedFormat = state.pickedFormat,
            onPickedFormatClicked = {
                onNewFormatClicked(it)
            },
            onClearFormatClicked = { onFormatClearBottomSheetClicked() },
            onDismissRequest = { onDismissFormatBottomSheet() }
        )
    }

    // The current city and center are handed in so the sheet can mark them; picking a center
    // reports both the center and its city, while picking a city reports only the city name.
    if (state.showCityPickerBottomSheet) {
        CityPickerBottomSheet(
            onDismissRequest = { onDismissCityPickerBottomSheet() },
            cityList = state.cityList,
            onNewCityClicked = { city ->
                onNewCityClicked(city)
            },
            onCenterClicked = { center, city ->
                onCenterClicked(center, city)
            },
            pickedCity = state.pickedCity,
            pickedCenter = state.pickedCenter
        )
    }

    // Requires both the flag and non-null userWebViewData. With the flag set but no data, nothing
    // is shown. styleNavigationBar is always passed as true here.
    if (state.showUserWebViewBottomSheet && state.userWebViewData != null)
        // userWebViewData is smart-cast to non-null by the check above. The Pair from
        // onWebViewDataChanged and the expires string from onLogin are forwarded unchanged, and
        // localStorageData comes straight from the state.
        WebViewBottomSheet(
            userWebViewData = state.userWebViewData,
            onDismissRequest = { onDismissUserWebViewBottomSheet() },
            onWebViewDataChanged = { onWebViewDataChanged(it) },
            onLogin = { expires ->
                onLogin(expires)
            },
            onLogout = { onLogout() },
            localStorageData = state.localStorageData,
            styleNavigationBar = true
        )

}

@Preview
@Composable
private fun MoviesScreenContentPreview() {
    Surface {
    }
}
