/*
 * Renders the home screen. HomeScreen collects the view model's UI state, forwards resume events
 * to it and turns every user gesture into a HomeActions value passed to model.onAction.
 * HomeScreenContent draws everything from a HomeUiState alone: a header, a scrolling column of
 * banners, formats and a movie grid, and up to three bottom sheets chosen by flags in that state.
 * State flows down and actions flow up, so a sheet stays on screen while its flag is set, and
 * closing it relies on the view model clearing that flag after the dismiss action.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.constants.Constants
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.designsystem.ApplicationTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.ui.FormatHorizontalSlider
import hr.calririx.cinestar.common.compose.ui.bottomsheets.CityPickerBottomSheet
import hr.calririx.cinestar.common.compose.ui.bottomsheets.WebViewBottomSheet
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import hr.calririx.cinestar.common.compose.util.CityOrCenterPickerUtil
import hr.calririx.cinestar.common.compose.util.LifecycleUtil
import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import hr.calririx.cinestar.feature.home.viewmodel.HomeActions
import hr.calririx.cinestar.feature.home.viewmodel.HomeUiState
import hr.calririx.cinestar.feature.home.viewmodel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeScreen(model: HomeViewModel = koinViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // by delegate reads the current value, so each new state emitted by uiState recomposes the
    // screen.
    val state: HomeUiState by model.uiState.collectAsStateWithLifecycle()

    // The map pairs lifecycle events with callbacks; only ON_RESUME is given, so returning to the
    // screen sends OnResumeLifecycle to the view model.
    LifecycleUtil.LifecycleListener(
        mapOf(
            Lifecycle.Event.ON_RESUME to { model.onAction(HomeActions.OnResumeLifecycle) },
        )
    )
    // Each lambda wraps its arguments in the matching HomeActions case. Logout, dismiss, user icon
    // and city clicks carry no data, while center clicks pass both the center and the city string.
    HomeScreenContent(
        state = state,
        onMovieClicked = { model.onAction(HomeActions.OnMovieClicked(it)) },
        onBannerClicked = { model.onAction(HomeActions.OnBannerClicked(it)) },
        onLogin = { model.onAction(HomeActions.OnLogin(it)) },
        onLogout = { model.onAction(HomeActions.OnLogout) },
        onWebViewDataChanged = { model.onAction(HomeActions.OnWebViewDataChanged(it)) },
        onFormatClicked = { model.onAction(HomeActions.OnFormatClicked(it)) },
        onDismissCityPicker = { model.onAction(HomeActions.OnDismissCityPickerBottomSheet) },
        onDismissUserWebView = { model.onAction(HomeActions.OnDismissUserWebViewBottomSheet) },
        onDismissBannerWebView = { model.onAction(HomeActions.OnDismissBannerWebViewBottomSheet) },
        onCenterClicked = { center, city -> model.onAction(HomeActions.OnCenterClicked(center, city)) },
        onNewCityClicked = { model.onAction(HomeActions.OnNewCityClicked(it)) },
        onUserIconClicked = { model.onAction(HomeActions.OnUserIconClicked) },
        onCityClicked = { model.onAction(HomeActions.OnCityClicked) }
    )
}

/**
 * Takes all data and callbacks as parameters and keeps no screen state of its own, apart from the
 * grid's scroll state. This lets the preview drive it with a plain HomeUiState.
 */
@Composable
internal fun HomeScreenContent(
    state: HomeUiState,
    onMovieClicked: (Int) -> Unit,
    onBannerClicked: (BannerUiModel) -> Unit,
    onLogin: (String) -> Unit,
    onLogout: () -> Unit,
    onWebViewDataChanged: (Pair<String, String>) -> Unit,
    onFormatClicked: (FormatTypeEnum) -> Unit,
    onDismissCityPicker: () -> Unit,
    onDismissUserWebView: () -> Unit,
    onDismissBannerWebView: () -> Unit,
    onCenterClicked: (CenterLiteModel, String) -> Unit,
    onNewCityClicked: (String) -> Unit,
    onUserIconClicked: () -> Unit,
    onCityClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Applying both navigation bar and system bar insets keeps the header and list clear of the
    // system bars.
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header text is built from the picked city and the second element of the picked
        // center pair. A null city is passed as an empty string, and a null center passes null.
        // The user icon is yellow when logged in and gray otherwise.
        Headers(
            headerType = CinestarHeaderType.HeaderWithThreeIcons(
                text = CityOrCenterPickerUtil.setCityOrCenter(
                    state.pickedCity ?: "",
                    state.pickedCenter?.second,
                ),
                headerIconColor = if (state.isUserLoggedIn) AppColors.yellow else Color.Gray
            ),
            onCityClicked = onCityClicked,
            onUserIconClicked = onUserIconClicked,
        )

        // Each section becomes a LazyColumn item only when its list is non-empty, so an empty list
        // leaves no gap. For example, with no banners the format slider becomes the first item.
        LazyColumn {
            if (state.bannerList.isNotEmpty()) {
                item {
                    BannerSlider(
                        banners = state.bannerList,
                        onBannerClicked = onBannerClicked
                    )
                    // The spacer sits in the same item as the banners, so it disappears together
                    // with them.
                    Spacer(modifier = Modifier.height(AppTheme.dimens.default))
                }
            }
            if (state.formatList.isNotEmpty()) {
                item {
                    FormatHorizontalSlider(
                        formatList = state.formatList,
                        onFormatClicked = onFormatClicked,
                    )
                }
            }
            if (state.moviesList.isNotEmpty()) {
                // The program header is added only inside the non-empty movies branch, so it never
                // shows without a grid below it.
                item(content = HomeScreenComposables.onProgramHeader)
                item {
                    val lazyGridState = rememberLazyGridState()
                    // User scrolling is turned off so drags are handled by the outer LazyColumn
                    // rather than the nested grid. The column count comes from GRID_CELL_NUMBER,
                    // and cells are centered horizontally with default spacing between them.
                    LazyVerticalGrid(
                        modifier = modifier
                            .heightIn(max = Constants.MAXIMUM_GRID_HEIGHT.dp) // a lazy grid nested in a LazyColumn needs a bounded height
                            .padding(
                                start = AppTheme.dimens.default,
                                top = AppTheme.dimens.big,
                                end = AppTheme.dimens.default,
                                bottom = AppTheme.dimens.huge
                            ),
                        columns = GridCells.Fixed(Constants.GRID_CELL_NUMBER),
                        state = lazyGridState,
                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.small),
                        horizontalArrangement = Arrangement.spacedBy(
                            AppTheme.dimens.default,
                            Alignment.CenterHorizontally
                        ),
                        userScrollEnabled = false
                    ) {
                        // Each movie becomes a MovieItem, and a click hands onMovieClicked the Int
                        // that MovieItem reports.
                        items(state.moviesList) { movie ->
                            MovieItem(
                                movie = movie,
                                onClick = onMovieClicked
                            )
                        }
                    }
                }
            }
        }

        // The city picker receives the full city list along with the current city and center
        // picks. Choosing a new city or a center goes back through the two callbacks, and
        // dismissing calls onDismissCityPicker.
        if (state.showCityPickerBottomSheet) {
            CityPickerBottomSheet(
                onDismissRequest = onDismissCityPicker,
                cityList = state.cityList,
                onNewCityClicked = onNewCityClicked,
                onCenterClicked = onCenterClicked,
                pickedCity = state.pickedCity,
                pickedCenter = state.pickedCenter
            )
        }

        // Both the flag and non-null data are required. The null check also lets userWebViewData
        // be passed as a non-null value. This sheet wires login, logout, data change and local
        // storage, unlike the banner sheet below.
        if (state.showUserWebViewBottomSheet && state.userWebViewData != null) {
            WebViewBottomSheet(
                userWebViewData = state.userWebViewData,
                onDismissRequest = onDismissUserWebView,
                onLogin = onLogin,
                onLogout = onLogout,
                onWebViewDataChanged = onWebViewDataChanged,
                localStorageData = state.localStorageData,
                styleNavigationBar = true,
            )
        }

        // The banner sheet reuses WebViewBottomSheet with the banner data, but only dismissal is
        // wired, with no login, logout or local storage handling.
        if (state.showBannerWebViewBottomSheet && state.bannerWebViewData != null) {
            WebViewBottomSheet(
                userWebViewData = state.bannerWebViewData,
                onDismissRequest = onDismissBannerWebView,
                styleNavigationBar = true,
            )
        }
    }
}

/**
 * Previews the content on a white background with system UI, using HomeUiState's default values
 * and no-op callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF, showSystemUi = true)
@Composable
private fun HomeScreenContentPreview() {
    ApplicationTheme {
        HomeScreenContent(
            state = HomeUiState(),
            onMovieClicked = {},
            onBannerClicked = {},
            onLogin = {},
            onLogout = {},
            onWebViewDataChanged = {},
            onFormatClicked = {},
            onDismissCityPicker = {},
            onDismissUserWebView = {},
            onDismissBannerWebView = {},
            onCenterClicked = { _, _ -> },
            onNewCityClicked = {},
            onUserIconClicked = {},
            onCityClicked = {}
        )
    }
}
