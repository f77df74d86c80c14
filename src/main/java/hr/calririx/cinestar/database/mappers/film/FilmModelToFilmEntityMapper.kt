/*
 * Maps a FilmModel and its four nested collections into a new FilmEntity tree ready for storage.
 * Scalar fields are copied one to one. Performances, centers, custom fields and film releases are
 * each mapped item by item through the injected child mappers, then passed to
 * DatabaseUtil.toRealmListOrEmpty. Film releases map their own custom fields, so the custom-fields
 * mapper type is used at two depths. Of the mappers shown, only this top-level film receives a
 * lastUpdate stamp.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.database.model.film.FilmEntity
import hr.calririx.cinestar.database.util.DatabaseUtil

/**
 * The caller supplies the four child mappers instead of this class creating them. The wiring is
 * therefore built outside this class, including the custom-fields mapper that the film-releases
 * mapper also needs.
 */
class FilmModelToFilmEntityMapper(
    private val performancesEntityMapper: PerformancesModelToPerformancesEntityMapper,
    private val filmCenterEntityMapper: FilmCenterModelToFilmCenterEntityMapper,
    private val customFieldsEntityMapper: CustomFieldsModelToCustomFieldsEntityMapper,
    private val filmReleasesEntityMapper: FilmReleasesModelToFilmReleasesEntityMapper,
) {

    /**
     * Each call returns a fresh entity and merges nothing from a previously stored FilmEntity, so
     * any entity field not assigned below keeps its own default.
     */
    fun map(origin: FilmModel): FilmEntity {
        val filmEntity: FilmEntity = FilmEntity()

        filmEntity.id = origin.id
        filmEntity.filmNumber = origin.filmNumber
        filmEntity.filmId = origin.filmId
        filmEntity.name = origin.name
        filmEntity.title = origin.title
        filmEntity.originalTitle = origin.originalTitle
        filmEntity.lengthInMinutes = origin.lengthInMinutes
        filmEntity.synopsis = origin.synopsis
        filmEntity.genre = origin.genre
        filmEntity.director = origin.director
        filmEntity.cast = origin.cast
        filmEntity.country = origin.country
        filmEntity.imageUrl = origin.imageUrl
        filmEntity.url = origin.url
        filmEntity.nationwideStart = origin.nationwideStart
        filmEntity.ageRating = origin.ageRating
        filmEntity.posterUrl = origin.posterUrl
        filmEntity.productionYear = origin.productionYear
        filmEntity.fullUrl = origin.fullUrl
        filmEntity.bannerUrl = origin.bannerUrl
        filmEntity.backgroundUrl = origin.backgroundUrl
        filmEntity.trailerUrl = origin.trailerUrl
        filmEntity.vastUrl = origin.vastUrl
        filmEntity.commercialUrl = origin.commercialUrl
        filmEntity.commercialLink = origin.commercialLink
        filmEntity.commercialSkip = origin.commercialSkip
        filmEntity.event = origin.event
        filmEntity.eventColor = origin.eventColor
        filmEntity.exception = origin.exception
        filmEntity.announcement = origin.announcement
        filmEntity.isAnnouncementMonth = origin.isAnnouncementMonth
        filmEntity.isAnnouncementGoldClass = origin.isAnnouncementGoldClass
        filmEntity.isGoldClass = origin.isGoldClass
        filmEntity.isAnnouncementIMAX = origin.isAnnouncementIMAX
        filmEntity.isIMAX = origin.isIMAX
        filmEntity.isAnnouncementReald3d = origin.isAnnouncementReald3d
        filmEntity.isReald3d = origin.isReald3d
        filmEntity.isAnnouncement4DX = origin.isAnnouncement4DX
        filmEntity.is4DX = origin.is4DX
        filmEntity.isAnnouncementScreenX = origin.isAnnouncementScreenX
        filmEntity.isScreenX = origin.isScreenX
        filmEntity.isUltimate = origin.isUltimate
        filmEntity.isEvent = origin.isEvent
        filmEntity.isAnnouncementAtmos = origin.isAnnouncementAtmos
        filmEntity.isAtmos = origin.isAtmos
        filmEntity.isAnnouncementKids = origin.isAnnouncementKids
        filmEntity.isKids = origin.isKids
        filmEntity.isAnnouncementLive = origin.isAnnouncementLive
        filmEntity.isLive = origin.isLive
        filmEntity.isOV = origin.isOV
        filmEntity.isExtreme = origin.isExtreme
        filmEntity.premiere = origin.premiere
        filmEntity.presale = origin.presale
        filmEntity.sortOrder = origin.sortOrder
        // If origin.performances is null, the safe call skips mapping and null is passed to
        // DatabaseUtil.toRealmListOrEmpty. A list of three performances yields three
        // PerformancesEntity objects in the same order.
        filmEntity.performances = DatabaseUtil.toRealmListOrEmpty(origin.performances?.map {
            performancesEntityMapper.map(it)
        })
        filmEntity.centers = DatabaseUtil.toRealmListOrEmpty(origin.centers?.map {
            filmCenterEntityMapper.map(it)
        })
        filmEntity.customFields = DatabaseUtil.toRealmListOrEmpty(origin.customFields?.map {
            customFieldsEntityMapper.map(it)
        })
        // Each release also maps its own custom fields, so the film's custom fields and its
        // releases' custom fields are kept in separate lists.
        filmEntity.filmReleases = DatabaseUtil.toRealmListOrEmpty(origin.filmReleases?.map {
            filmReleasesEntityMapper.map(it)
        })
        // The stamp is taken after all nested mapping has finished, as device-clock epoch
        // milliseconds.
        filmEntity.lastUpdate = System.currentTimeMillis()

        return filmEntity
    }
}
