/*
 * Converts a film into the lightest movie card for the home screen and hands the badge type to a
 * shared string mapper, passing it the resource provider as well.
 */
package hr.calririx.cinestar.feature.home.mapper

import hr.calririx.cinestar.common.compose.mapper.StringValuesToMovieTypeUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.home.models.MovieLightestUiModel

class FilmModelToMovieLightestUiModelMapper(
    private val resourceProvider: ResourceProvider,
    private val stringValuesToMovieTypeUiModel: StringValuesToMovieTypeUiModel
) {

    fun map(origin: FilmModel): MovieLightestUiModel {
        return MovieLightestUiModel(
            id = origin.id.orZero(),
            filmNumber = origin.filmNumber.orZero(),
            bannerUrl = origin.bannerUrl.orEmpty(),
            type = stringValuesToMovieTypeUiModel.map(
                origin.event,
                origin.premiere ?: false,
                origin.presale ?: false,
                origin.eventColor,
                resourceProvider
            )
        )
    }
}
