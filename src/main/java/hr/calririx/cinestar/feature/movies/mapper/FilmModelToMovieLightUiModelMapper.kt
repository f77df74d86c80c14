/*
 * Turns a domain FilmModel into the MovieLightUiModel used for list items, replacing missing
 * values with defaults: zero for ids, empty text for strings, false for the premiere and presale
 * flags. The type label comes from the injected StringValuesToMovieTypeUiModel, which receives the
 * event, flags and color. The start date is reformatted by DateUtil and placed into a localized
 * string through ResourceProvider.
 */
package hr.calririx.cinestar.feature.movies.mapper

import hr.calririx.cinestar.common.compose.R
import hr.calririx.cinestar.common.compose.mapper.StringValuesToMovieTypeUiModel
import hr.calririx.cinestar.common.compose.resourceprovider.ResourceProvider
import hr.calririx.cinestar.common.compose.util.DateUtil
import hr.calririx.cinestar.common.core.extensions.classes.convertMinutesLengthToHourMinutesWithMarks
import hr.calririx.cinestar.common.core.extensions.classes.handleAgeValue
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.movies.models.MovieLightUiModel

/**
 * It keeps no state besides its two collaborators, so one instance can serve any number of calls.
 */
class FilmModelToMovieLightUiModelMapper(
    private val resourceProvider: ResourceProvider,
    private val stringValuesToMovieTypeUiModel: StringValuesToMovieTypeUiModel,
) {

    /**
     * A null nationwideStart becomes an empty string before DateUtil formats it, so the
     * showing-date text is always built.
     */
    fun map(origin: FilmModel) = MovieLightUiModel(
        id = origin.id.orZero(),
        filmNumber = origin.filmNumber.orZero(),
        bannerUrl = origin.bannerUrl.orEmpty(),
        type = stringValuesToMovieTypeUiModel.map(
                origin.event,
                isPremierePreview = origin.premiere ?: false,
                isPresale = origin.presale ?: false,
                color = origin.eventColor,
                resourceProvider = resourceProvider
            ),
        name = origin.name.orEmpty(),
        originalName = origin.originalTitle.orEmpty(),
        length = origin.lengthInMinutes.convertMinutesLengthToHourMinutesWithMarks(),
        genre = origin.genre.orEmpty(),
        age = origin.ageRating.handleAgeValue().orEmpty(),
        showingStartDate = resourceProvider.getString(
            R.string.showing_date_start,
            DateUtil.convertDateToProperYearDateFormat(origin.nationwideStart.orEmpty())
        )
    )

}
