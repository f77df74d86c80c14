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

    /**
     * Every nullable string or id becomes empty or zero, so the UI model never carries null there.
     */
    fun map(origin: FilmModel) = MovieUiModel(
        id = origin.id.orZero(),
        filmNumber = origin.filmNumber.orZero(),
        name = origin.name.orEmpty(),
        originalTitle = origin.originalTitle.orEmpty(),
        lengthInMinutes = origin.lengthInMinutes.convertMinutesLengthToHourMinutesWithMarks(),
        backgroundUrl = origin.backgroundUrl.orEmpty(),
        movieType = stringValuesToMovieTypeUiModel.map(
            event = origin.event,
            premiere = origin.premiere ?: false,
            presale = origin.presale ?: false,
            eventColor = origin.eventColor,
            resources = resourceProvider
        ),
        genre = origin.genre.orEmpty(),
        trailerUrl = origin.trailerUrl.orEmpty(),
        fullUrl = origin.fullUrl.orEmpty(),
        synopsis = origin.synopsis.orEmpty(),
        ageRating = origin.ageRating.handleAgeValue(),
        nationwideStart = origin.nationwideStart.orEmpty(),
        cast = origin.cast.orEmpty(),
        director = origin.director.orEmpty()
    )
}
