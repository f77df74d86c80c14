/*
 * Shows the details of one movie together with its cinema performances, built from the state held
 * by a `MovieDetailsViewModel`. The screen gets the view model from Koin and collects its UI state
 * in a lifecycle-aware way. It turns every user event into a `MovieDetailsActions` value sent to
 * `onAction`, and it sends one more action on each resume. A stateless content composable renders
 * a list of banner, share, description, date, format and performance sections, plus a video sheet,
 * a format sheet and a cookie dialog when state flags call for them. The header size measured
 * inside the banner is kept locally and fed back in to place the banner's gradient.
 */
package hr.calririx.cinestar.feature.moviedetails.view

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.common.compose.ui.bottomsheets.FormatBottomSheet
import hr.calririx.cinestar.common.compose.ui.bottomsheets.VideoScreenBottomSheet
import hr.calririx.cinestar.common.compose.ui.dialog.CustomPermissionDialog
import hr.calririx.cinestar.common.compose.ui.headers.CinestarHeaderType
import hr.calririx.cinestar.common.compose.ui.headers.Headers
import hr.calririx.cinestar.common.compose.util.LifecycleUtil
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.feature.moviedetails.models.CinemaUiModel
import hr.calririx.cinestar.feature.moviedetails.models.MovieUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformanceUiModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsActions as Actions
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsUiState
import hr.calririx.cinestar.feature.moviedetails.viewmodel.MovieDetailsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry composable: wires the view model, the lifecycle, window styling and the local header size
 * to the stateless content below.
 */
@Composable
fun MovieDetailsScreen(
    movieId: Int,
    format: String? = null,
    date: String? = null,
    route: String,
    webRoute: String,
    model: MovieDetailsViewModel = koinViewModel {
        // Koin can match parameters by position or by type, and four of these values are strings,
        // so reordering `route`, `webRoute`, `format` and `date` could swap them without a compile
        // error. The lambda only matters when the view model is first created for the current
        // owner; later calls get back the stored instance.
        parametersOf(
            route,
            webRoute,
            movieId,
            format,
            date
        )
    },
) {
    val context = LocalContext.current
    val view = LocalView.current
    // Collection pauses while the lifecycle is below STARTED, so state updates made in the
    // background are seen only after the screen is visible again.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Starts at zero until the banner reports its measured size; the gradient is then positioned
    // from the real height.
    var headerSize by remember {
        mutableStateOf(
            IntSize.Zero
        )
    }

    // `OnResumeLifecycle` is sent on each ON_RESUME, including when the user comes back from
    // another app, not only on the first display.
    LifecycleUtil.LifecycleListener(
        eventActionMap = mapOf(
            Lifecycle.Event.ON_RESUME to {
                model.onAction(
                    Actions.OnResumeLifecycle
                )
            }
        )
    )

    // When the view's context is not an `Activity`, the safe call below skips the window styling
    // entirely.
    val activity = view.context as? Activity
    // This block runs on every recomposition in which the video sheet flag is false, not once.
    // While the sheet is shown, the bar colours are not touched here.
    if (!state.shouldShowVideoBottomSheet) {
        activity?.apply {
            window.statusBarColor = AppColors.transparent.toArgb()
            window.navigationBarColor = AppColors.transparent.toArgb()

            WindowCompat.getInsetsController(window, view).apply {
                // `false` asks for light bar icons, which suit the dark content drawn behind the
                // now transparent bars.
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }
    }

    // Each callback wraps its argument in one action for `onAction`. Share also passes the current
    // context, and the size callback only updates local state without reaching the view model.
    MovieDetailsScreenContent(
        state = state,
        onShareClick = { model.onAction(Actions.OnShareClicked(it, context)) },
        onBackClick = { model.onAction(Actions.OnBackClicked) },
        onVideoPlayClick = { model.onAction(Actions.OnVideoPlayClicked) },
        onFormatClick = { model.onAction(Actions.OnFormatClicked) },
        onDismissFormatBottomSheet = { model.onAction(Actions.OnDismissFormatBottomSheet) },
        onDismissVideoBottomSheet = { model.onAction(Actions.OnDismissVideoBottomSheet) },
        onFormatClearBottomSheetClick = { model.onAction(Actions.OnFormatClearBottomSheetClicked) },
        onProjectionClick = { model.onAction(Actions.OnProjectionClicked(it)) },
        onNewFormatClick = { model.onAction(Actions.OnNewFormatClicked(it)) },
        onCookieConsentClick = { model.onAction(Actions.OnCookieConsentClicked(it)) },
        onDateClick = { model.onAction(Actions.OnDateClicked(it)) },
        onSizeChanged = { headerSize = it },
        headerSize = headerSize
    )
}

/** LazyColumn keys must be unique: a cinema without an id is keyed by its row instead. */
private fun projectionKey(row: Int, projection: PerformancesWithCenterUiModel): Any =
    projection.cinema?.id.orZero().takeIf { it != 0 } ?: "row $row"

/**
 * Stateless rendering of `MovieDetailsUiState`: every change goes out through the callbacks, which
 * lets the preview call it with empty lambdas.
 */
@Composable
private fun MovieDetailsScreenContent(
    state: MovieDetailsUiState,
    onShareClick: (String) -> Unit,
    onBackClick: () -> Unit,
    onVideoPlayClick: () -> Unit,
    onFormatClick: () -> Unit,
    onDismissFormatBottomSheet: () -> Unit,
    onDismissVideoBottomSheet: () -> Unit,
    onFormatClearBottomSheetClick: () -> Unit,
    onProjectionClick: (PerformanceUiModel) -> Unit,
    onNewFormatClick: (FormatTypeEnum) -> Unit,
    onCookieConsentClick: (Boolean) -> Unit,
    onDateClick: (DateUiModel) -> Unit,
    onSizeChanged: (IntSize) -> Unit,
    headerSize: IntSize,
    modifier: Modifier = Modifier,
) {
    // The sheet needs both the flag and a non-empty URL. With the flag set but a null or empty
    // URL, nothing is shown.
    if (state.shouldShowVideoBottomSheet && !state.videoUrl.isNullOrEmpty()) {
        VideoScreenBottomSheet(state.videoUrl, onDismissVideoBottomSheet)
    }

    Column(
        modifier = modifier.padding(top = AppTheme.dimens.big),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fade runs from transparent to black over the lower part of the header. For example,
        // a height of 460 gives startY 200 and endY 460, so roughly the bottom 57% darkens. At
        // `IntSize.Zero`, both ends are 0.
        val brush: Brush = Brush.verticalGradient(
            colors = listOf(
                AppColors.transparent,
                AppColors.black
            ),
            startY = headerSize.height.toFloat() / 2.3f,
            endY = headerSize.height.toFloat()
        )

        // The header sits outside the `LazyColumn`, so it stays fixed while the list scrolls.
        Headers(
            headerType = CinestarHeaderType.HeaderWithBack(stringResource(R.string.about_movie)),
            onBackClick = onBackClick
        )

        LazyColumn {
            // Each section builder returns content that is invoked right away with this item's
            // scope through `(this)`.
            item {
                MovieDetailsBannerItem(
                    state = state,
                    onVideoPlayClicked = onVideoPlayClick,
                    onSizeChanged = onSizeChanged,
                    gradient = brush,
                )(this)
            }

            item {
                MovieDetailsShareItem(
                    state = state,
                    onShareClicked = onShareClick,
                )(this)
            }

            item {
                MovieDetailsDescriptionItem(
                    state = state,
                )(this)
            }

            item {
                MovieDetailsDateItem(
                    state = state,
                    onDateClicked = onDateClick,
                )(this)
            }

            item {
                MovieDetailsFormatItem(
                    state = state,
                    onFormatClicked = onFormatClick,
                )(this)
            }

            // A null or empty list yields only the empty-performances message, and `return@let`
            // stops any headers from being added.
            state.performancesList.let { centers ->
                if (centers.isNullOrEmpty()) {
                    item(content = emptyPerformancesMessage)
                    return@let
                }

                // With a picked cinema, its performances are listed first and the remaining cinemas after them
                centers.takeIf { state.pickedCenter != null }.let { pickedCinemaList ->
                    if (pickedCinemaList != null) {
                        // Takes the first center whose cinema id equals `pickedCenter.first`. If
                        // none matches, no picked header or item is added, yet the filter below
                        // removes nothing, so every cinema is listed under the other-cinemas
                        // header.
                        val firstCenterPerformances = pickedCinemaList.firstOrNull {
                            it.cinema?.id == state.pickedCenter?.first
                        }

                        // The picked cinema is shown as a single `ProjectionItemContent` row, not
                        // as a keyed `ProjectionSection`.
                        if (firstCenterPerformances != null) {
                            item(content = pickedCinemaHeader)

                            item {
                                ProjectionItemContent(
                                    performance = firstCenterPerformances,
                                    onProjectionClicked = onProjectionClick
                                )(this)
                            }
                        }

                        // Example: with cinema ids 1, 2 and 3 and a picked id of 2, cinema 2 is
                        // shown first and 1 and 3 follow. When the picked cinema is the only one,
                        // the filtered list is empty and the other-cinemas header is skipped.
                        centers.filter { it.cinema?.id != state.pickedCenter?.first }
                            .takeIf { it.isNotEmpty() }?.let { performances ->
                                item(content = otherCinemasHeader)

                                // Keys come from `projectionKey`: the cinema id when it is
                                // non-zero, otherwise the row index within this filtered list.
                                itemsIndexed(performances, key = ::projectionKey) { _, it ->
                                    ProjectionSection(
                                        movieProjection = it,
                                        onProjectionClicked = onProjectionClick
                                    )
                                }
                            }

                        // Both layouts end with a spacer row.
                        item(content = pickedCinemaEndSpacer)

                        // Leaves the `let` so the unpicked layout below is not added as well.
                        return@let
                    }

                    // No picked center: every cinema is listed in the order given, under a single
                    // heading.
                    item(content = allCinemasHeader)

                    // Uses the same key rule as the picked layout, but row indexes here count over
                    // the full list.
                    itemsIndexed(centers, key = ::projectionKey) { _, it ->
                        ProjectionSection(
                            movieProjection = it,
                            onProjectionClicked = onProjectionClick
                        )
                    }

                    // A separate spacer value from the one that ends the picked layout.
                    item(content = allCinemasEndSpacer)
                }
            }
        }
    }

    // The sheet is always offered with a clear option. The current format is passed in so the
    // sheet can mark it, and a clear click goes through its own action, apart from choosing a new
    // format.
    if (state.showFormatBottomSheet) {
        FormatBottomSheet(
            onPickedFormatClicked = onNewFormatClick,
            onClearFormatClicked = onFormatClearBottomSheetClick,
            onDismissRequest = onDismissFormatBottomSheet,
            showClear = true,
            formatList = state.formatList,
            pickedFormat = state.pickedFormat
        )
    }

    // Granting reports `true` and dismissing reports `false`, so closing the dialog without
    // granting also counts as an answer.
    if (state.shouldShowCookieConsent) {
        CustomPermissionDialog(
            message = stringResource(R.string.cookie_consent),
            onGrant = { onCookieConsentClick(true) },
            onDismiss = { onCookieConsentClick(false) },
        )
    }
}

/**
 * This preview uses sample data with two cinemas and no picked cinema, so it renders the plain
 * listing under one heading.
 */
@Composable
private fun MovieDetailsScreenContentPreview() {
    // Omitted `MovieDetailsUiState` fields take their defaults, so `pickedCenter` falls back to
    // its default, and `IntSize.Zero` places the gradient at the top.
    MovieDetailsScreenContent(
        state = MovieDetailsUiState(
            movie =
            MovieUiModel(
                1,
                2,
                "Bubimir",
                "Beetlejuice",
                "1:20",
                "https://media.example/uploads/preview-poster.jpg",
                MovieTypeUiModel("Preview", AppColors.transparent),
                "Drama",
                "12",
                "12.11.2024",
                "",
                "",
                "fasdfafasdfadsjgafgasdg. asdfasdfasdfasdf",
                "blublu",
                "blabla"
            ),
            dateList =
            listOf(
                DateUiModel(
                    date = "21.10",
                    day = "DANAS",
                    year = "2024"
                ),
                DateUiModel(
                    date = "22.10",
                    day = "SUTRA",
                    year = "2024"
                ),
                DateUiModel(
                    date = "23.10",
                    day = "SRI",
                    year = "2024"
                ),
                DateUiModel(
                    date = "24.10",
                    day = "ČET",
                    year = "2024"
                ),
                DateUiModel(
                    date = "25.10",
                    day = "PET",
                    year = "2024"
                ),
                DateUiModel(
                    date = "26.10",
                    day = "SUB",
                    year = "2024"
                ),
                DateUiModel(
                    date = "27.10",
                    day = "NED",
                    year = "2024"
                ),
                DateUiModel(
                    date = "28.10",
                    day = "PON",
                    year = "2024"
                ),
                DateUiModel(
                    date = "29.10",
                    day = "UTO",
                    year = "2024"
                ),
                DateUiModel(
                    date = "30.10",
                    day = "SRI",
                    year = "2024"
                ),
            ),
            formatList = FormatTypeEnum.entries,
            pickedDate =
            DateUiModel(
                date = "21.10",
                day = "DANAS",
                year = "2024"
            ),
            performancesList = listOf(
                PerformancesWithCenterUiModel(
                    performancesList = listOf(
                        PerformanceUiModel(
                            type = "TITL",
                            date = "21.10",
                            time = "17:00",
                            theater = "Dvorana 7",
                            centerId = 12,
                            performanceId = "123",
                            url = ""
                        ),
                        PerformanceUiModel(
                            url = "",
                            type = "SINK",
                            date = "21.10",
                            time = "18:00",
                            theater = "Dvorana 2",
                            centerId = 12,
                            performanceId = "123"
                        )
                    ),
                    cinema = CinemaUiModel(
                        id = 1,
                        name = "ZAGREB – BRANIMIR MINGLE MALL ",
                    )
                ),
                PerformancesWithCenterUiModel(
                    performancesList = listOf(
                        PerformanceUiModel(
                            url = "",
                            type = "TITL",
                            date = "21.10",
                            time = "17:00",
                            theater = "Dvorana 1",
                            centerId = 12,
                            performanceId = "123"
                        ),
                        PerformanceUiModel(
                            url = "",
                            type = "",
                            date = "21.10",
                            time = "17:00",
                            theater = "Dvorana 2",
                            centerId = 12,
                            performanceId = "123"
                        )
                    ),
                    cinema = CinemaUiModel(
                        id = 2,
                        name = "ZAGREB IMAX - ARENA CENTAR",
                    )
                ),
            ),
        ),
        headerSize = IntSize.Zero,
        onSizeChanged = {},
        onShareClick = {},
        onBackClick = {},
        onVideoPlayClick = {},
        onProjectionClick = {},
        onCookieConsentClick = {},
        onDismissVideoBottomSheet = {},
        onFormatClearBottomSheetClick = {},
        onFormatClick = {},
        onNewFormatClick = {},
        onDateClick = {},
        onDismissFormatBottomSheet = {},
    )
}
