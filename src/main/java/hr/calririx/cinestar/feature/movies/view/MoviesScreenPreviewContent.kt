/*
 * Builds a fixed MoviesUiState of sample movies, dates, formats and a picked city, then renders it
 * through MoviesScreenContent, so the movies screen can be drawn without a view model or any
 * loading. Data flows one way: the hard-coded state goes in, and every user action ends in an
 * empty lambda, so interacting with the preview changes nothing on screen. cityList is empty while
 * pickedCity is Zagreb, so the screen gets a picked city with no list of cities.
 * MoviesScreenPreview calls this function inside ApplicationTheme.
 */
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
 * Takes no parameters and keeps all of its data inline. Every model is built with named arguments,
 * so renaming or removing a field of MoviesUiState, MovieLightUiModel, MovieTypeUiModel or
 * DateUiModel stops this file from compiling until it is updated here. The internal visibility
 * lets the private MoviesScreenPreview in another file of the module call it.
 */
@Composable
internal fun MoviesScreenPreviewContent() {
    // Eight sample movies cover different subtitles and genres. Entries 3 to 8 share filmNumber 103
    // but each has its own id. The ten dates run on consecutive days from 21.10 to 30.10, and the
    // first two use the labels DANAS and SUTRA where the rest use weekday abbreviations.
    // pickedDate repeats the values of the first dates entry. tabList and formatList take every enum
    // entry, so a new enum value shows up here without edits.
    val moviesUiState = MoviesUiState(
        tabList = MenuTabEnum.entries,
        moviesList = listOf(
            MovieLightUiModel(
                filmNumber = 101,
                id = 1,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Akcija/SF",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 102,
                id = 2,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Preview",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Drama",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 3,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 4,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 5,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 6,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 7,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            ),
            MovieLightUiModel(
                filmNumber = 103,
                id = 8,
                bannerUrl = "https://images.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel(
                    type = "Cinelady",
                    color = AppColors.brightBlue
                ),
                originalName = "Snowwhite",
                name = "Snjeguljica",
                length = "1h 37 min",
                age = "12",
                genre = "Triler",
                showingStartDate = "12.11.2024"
            )
        ),
        dateList = listOf(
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
            )
        ),
        cityList = emptyList(),
        formatList = FormatTypeEnum.entries,
        pickedDate = DateUiModel(
            date = "21.10",
            day = "DANAS",
            year = "2024"
        ),
        pickedCity = "Zagreb"
    )
    // The state is followed by sixteen positional lambdas and a named modifier. All of the lambdas
    // are empty, and the thirteenth is the only one that takes two parameters, which it ignores.
    // Because the lambdas are matched by position, their order has to follow the parameter list of
    // MoviesScreenContent. The compiler rejects a changed count or a changed parameter count, but
    // it does not catch two swapped lambdas that have the same type. The modifier fills the
    // background with AppTheme.colorScheme.background.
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
