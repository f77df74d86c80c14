package hr.calririx.cinestar.feature.movies.view

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.DateUiModel
import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.feature.movies.enums.MenuTabEnum
import hr.calririx.cinestar.feature.movies.models.MovieLightUiModel
import hr.calririx.cinestar.feature.movies.viewmodel.MoviesUiState

/**
 * Renders MoviesScreenContent with a fixed MoviesUiState and no-op callbacks, so the screen can be
 * previewed without a view model.
 */
@Composable
internal fun MoviesScreenPreviewContent() {
    // Eight sample movies cover different subtitles and genres. Entries 3 to 8 share movieId 103
    // but each has its own id. The ten dates run on consecutive days from 21.10 to 30.10, and the
    // first two use the labels DANAS and SUTRA where the rest use weekday abbreviations.
    // selectedDate repeats the values of the first dates entry. tabs and formats take every enum
    // entry, so a new enum value shows up here without edits.
    val moviesUiState = MoviesUiState(
        tabs = MenuTabEnum.entries,
        movies = listOf(
            MovieLightUiModel(
                movieId = 101,
                id = 1,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Akcija/SF",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 102,
                id = 2,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Preview",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Drama",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 3,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 4,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 5,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 6,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 7,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            ),
            MovieLightUiModel(
                movieId = 103,
                id = 8,
                posterUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                subtitle = MovieTypeUiModel(
                    title = "Cinelady",
                    color = AppColors.brightBlue
                ),
                cinemaName = "Snowwhite",
                movieName = "Snjeguljica",
                durationText = "1h 37 min",
                movieAge = "12",
                movieGenre = "Triler",
                formatedDate = "12.11.2024"
            )
        ),
        dates = listOf(
            DateUiModel(
                formatedDate = "21.10",
                shortDay = "DANAS",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "22.10",
                shortDay = "SUTRA",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "23.10",
                shortDay = "SRI",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "24.10",
                shortDay = "ČET",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "25.10",
                shortDay = "PET",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "26.10",
                shortDay = "SUB",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "27.10",
                shortDay = "NED",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "28.10",
                shortDay = "PON",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "29.10",
                shortDay = "UTO",
                year = "2024"
            ),
            DateUiModel(
                formatedDate = "30.10",
                shortDay = "SRI",
                year = "2024"
            )
        ),
        cinemas = emptyList(),
        formats = FormatTypeEnum.entries,
        selectedDate = DateUiModel(
            formatedDate = "21.10",
            shortDay = "DANAS",
            year = "2024"
        ),
        selectedCinema = "Zagreb"
    )
    // The callbacks are passed by position, so their order must match MoviesScreenContent's
    // parameter list. The fourteenth is the only one taking two arguments. Adding, removing or
    // reordering a parameter there shifts every later lambda and can bind a no-op to the wrong
    // slot without any error, as long as the arity still fits. The modifier is named, so it is
    // unaffected by that order. It reads its background from AppTheme, which is why this content
    // is shown inside ApplicationTheme.
    MoviesScreenContent(
        moviesUiState,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        {},
        {},
        {},
        modifier = Modifier.background(color = AppTheme.colorScheme.background)
    )
}
