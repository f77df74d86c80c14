/*
 * Turns a domain film record into the movie details UI model, filling absent text fields with
 * empty strings. The type badge is built by StringValuesToMovieTypeUiModel, which receives the
 * event name, the color, the premiere and presale flags, and the ResourceProvider held here.
 * Length and age go through shared extension helpers.
 */
package hr.calririx.cinestar.feature.moviedetails.mapper

import hr.calririx.cinestar.common.compose.mapper.StringValuesToMovieTypeUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.core.extensions.classes.convertMinutesLengthToHourMinutesWithMarks
import hr.calririx.cinestar.common.core.extensions.classes.handleAgeValue
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.moviedetails.models.MovieUiModel

class FilmModelToMovieUiModelMapper(
    private val stringValuesToMovieTypeUiModel: StringValuesToMovieTypeUiModel,
    private val resourceProvider: ResourceProvider,
) {

    fun map(origin: FilmModel) = MovieUiModel(
        id = origin.id.orZero(),
        filmNumber = origin.filmNumber.orZero(),
        name = origin.name.orEmpty(),
        originalName = origin.originalTitle.orEmpty(),
        length = origin.lengthInMinutes.convertMinutesLengthToHourMinutesWithMarks(),
        bannerUrl = origin.backgroundUrl.orEmpty(),
        type = stringValuesToMovieTypeUiModel.map(
            type = origin.event,
            isPremierePreview = origin.premiere ?: false,
            isPresale = origin.presale ?: false,
            color = origin.eventColor,
            resourceProvider = resourceProvider
        ),
        genre = origin.genre.orEmpty(),
        videoUrl = origin.trailerUrl.orEmpty(),
        fullUrl = origin.fullUrl.orEmpty(),
        description = origin.synopsis.orEmpty(),
        age = origin.ageRating.handleAgeValue().orEmpty(),
        showingStartDate = origin.nationwideStart.orEmpty(),
        cast = origin.cast.orEmpty(),
        director = origin.director.orEmpty()
    )
}
