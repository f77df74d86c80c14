/*
 * Copies one PerformancesModel into a new PerformancesEntity, field by field, for the performances
 * list that FilmModelToFilmEntityMapper builds. The identifiers, scheduling values, auditorium
 * data, format flags and week-film ordering values all pass through unchanged. No lastUpdate stamp
 * is set, so the only timestamp in the film tree is the parent film's.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import hr.calririx.cinestar.database.model.film.PerformancesEntity

class PerformancesModelToPerformancesEntityMapper(
    private val seatingAreaEntityMapper: SeatingAreaModelToSeatingAreaEntityMapper
) {

    fun map(origin: PerformancesModel): PerformancesEntity {
        val performancesEntity: PerformancesEntity = PerformancesEntity()

        performancesEntity.id = origin.id
        // centerId and filmId are copied from the model and are not derived from the film being
        // mapped, so a performance keeps its own links even if they differ from the parent's ids.
        performancesEntity.centerId = origin.centerId
        performancesEntity.filmId = origin.filmId
        performancesEntity.performanceId = origin.performanceId
        // performanceDateTime and cinemaDate are stored in whatever form the model holds them; no
        // time-zone or format conversion happens here.
        performancesEntity.performanceDateTime = origin.performanceDateTime
        performancesEntity.cinemaDate = origin.cinemaDate
        performancesEntity.auditoriumName = origin.auditoriumName
        performancesEntity.auditoriumNumber = origin.auditoriumNumber
        performancesEntity.releaseTypeName = origin.releaseTypeName
        performancesEntity.shopUrl = origin.shopUrl
        performancesEntity.is3D = origin.is3D
        performancesEntity.isGoldClass = origin.isGoldClass
        performancesEntity.isIMAX = origin.isIMAX
        performancesEntity.isReald3d = origin.isReald3d
        performancesEntity.is4DX = origin.is4DX
        performancesEntity.isScreenX = origin.isScreenX
        performancesEntity.isEvent = origin.isEvent
        performancesEntity.isAtmos = origin.isAtmos
        performancesEntity.isKids = origin.isKids
        performancesEntity.isLive = origin.isLive
        performancesEntity.isOV = origin.isOV
        performancesEntity.isExtreme = origin.isExtreme
        performancesEntity.isUltimate = origin.isUltimate
        performancesEntity.isDigital = origin.isDigital
        // iceBreakInMinutes and the week-film values are copied as-is, so any ordering by
        // weekFilmSortOrderPrio relies on the values the model provides.
        performancesEntity.iceBreakInMinutes = origin.iceBreakInMinutes
        performancesEntity.weekFilmType = origin.weekFilmType
        performancesEntity.weekFilmSortOrderPrio = origin.weekFilmSortOrderPrio
        performancesEntity.event = origin.event
        performancesEntity.exception = origin.exception

        return performancesEntity
    }
}
