/*
 * Builds a movie-type home banner from a film, using the given banner image when there is one and
 * the film's background image otherwise.
 */
package hr.calririx.cinestar.feature.home.mapper

import hr.calririx.cinestar.common.core.extensions.classes.convertMinutesLengthToHourMinutes
import hr.calririx.cinestar.common.core.extensions.classes.handleAgeValue
import hr.calririx.cinestar.common.core.extensions.classes.orZero
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.feature.home.models.BannerUiModel

class FilmModelToBannerUiModelMapper {

    /**
     * A null and an empty bannerUrl are handled alike: both fall back to backgroundUrl. Type keeps
     * its MOVIE default.
     */
    fun map(origin: FilmModel, bannerUrl: String?): BannerUiModel {
        return BannerUiModel(
            id = origin.id.orZero(),
            name = origin.name.orEmpty(),
            filmNumber = origin.filmNumber.orZero(),
            bannerUrl = if (bannerUrl.isNullOrEmpty()) origin.backgroundUrl.orEmpty() else bannerUrl,
            length = origin.lengthInMinutes.convertMinutesLengthToHourMinutes(),
            age = origin.ageRating.handleAgeValue()
        )
    }
}
