/*
 * Provides composable lambdas for the home screen: a section header meant to be one lazy list
 * item, and a sample-data body that builds a complete HomeUiState and renders it through
 * HomeScreenContent. Nothing is remembered, so the sample lists are rebuilt every time that lambda
 * runs. The header takes its spacing and text style from AppTheme. The sample body passes an empty
 * lambda for every HomeScreenContent callback, so it shows layout only and no interaction has any
 * effect.
 */
package hr.calririx.cinestar.feature.home.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.designsystem.AppColors
import hr.calririx.cinestar.common.compose.designsystem.AppTheme
import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel
import hr.calririx.cinestar.feature.home.models.MovieLightestUiModel
import hr.calririx.cinestar.feature.home.viewmodel.HomeUiState

/**
 * Keeping these as internal vals on an object lets callers pass them directly wherever a matching
 * composable function type is expected, such as an item content slot, without wrapping them in
 * separate functions.
 */
object HomeScreenComposables {
    /**
     * The LazyItemScope receiver makes this the content of a single LazyColumn or LazyRow item. A
     * big spacer comes before the title to separate it from the item above. The localized
     * on_program string is uppercased at runtime instead of being stored in capitals. The text is
     * limited to one line with an ellipsis, so a long translation is cut short instead of making
     * the item taller. Only start padding is applied, so the text has no end inset.
     */
    internal val onProgramHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(AppTheme.dimens.big))

        Text(
            modifier = Modifier
                .padding(start = AppTheme.dimens.default),
            text = stringResource(R.string.on_program).uppercase(),
            style = AppTheme.typography.semiboldMediumDefault,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
    /**
     * Builds three banners and sixteen movie tiles from literal values, with every tile using the
     * same image address and the brightBlue type colour. It then passes them inside HomeUiState to
     * HomeScreenContent. The formats are every FormatTypeEnum entry, and the city list is empty
     * while a picked city is still set. The thirteen arguments after state are callbacks that do
     * nothing, and the tenth takes two parameters. Because they are passed by position, reordering
     * HomeScreenContent's parameters could bind them to different slots without a compile error
     * wherever the types match.
     */
    internal val sampleDataContent: @Composable () -> Unit = {
        val banners = listOf(
            BannerUiModel(
                id = 1,
                name = "Bubimir",
                filmNumber = 1,
                bannerUrl = "https://www.novagra.hr/wp-content/uploads/2024/09/457735251_525282196688634_8574613293721189369_n-e1725537498264.jpg",
                length = "1:20"
            ),
            BannerUiModel(
                id = 2,
                name = "Joker 2",
                filmNumber = 2,
                bannerUrl = "https://www.rollingstone.com/wp-content/uploads/2024/09/JFAD-NT-22686r-1.jpg?w=1581&h=1054&crop=1",
                length = "2:09"
            ),
            BannerUiModel(
                id = 3,
                name = "Lee",
                filmNumber = 3,
                bannerUrl = "https://filmhounds.co.uk/wp-content/uploads/2024/07/Lee-Kate-Winslet-Trailer-1024x556.jpg",
                length = "1:54"
            )
        )

        val movies = listOf(
            MovieLightestUiModel(
                id = 101,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 102,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Preview", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 101,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 102,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Preview", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            ),
            MovieLightestUiModel(
                id = 103,
                filmNumber = 1,
                bannerUrl = "https://content.example/contents/img?q=68X2XD2NGH9SmgAAFEPABTb",
                type = MovieTypeUiModel("Cinelady", AppColors.brightBlue)
            )
        )

        HomeScreenContent(
            state = HomeUiState(
                bannerList = banners,
                formatList = FormatTypeEnum.entries,
                moviesList = movies,
                cityList = emptyList(),
                pickedCity = "Zagreb"
            ),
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
            {}
        )
    }
}
