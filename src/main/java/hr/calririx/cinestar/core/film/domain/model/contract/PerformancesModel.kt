/*
 * Describes one screening by its auditorium, center id, dates, film, release type and shop link,
 * plus format flags such as 3D, IMAX or 4DX.
 */
package hr.calririx.cinestar.core.film.domain.model.contract

/**
 * Every property is nullable, so each Boolean flag has three states and a caller must decide how
 * to treat null.
 */
interface PerformancesModel {
    val auditoriumName: String?
    val auditoriumNumber: String?
    val centerId: Int?
    val cinemaDate: String?
    val event: String?
    val exception: String?
    val filmId: String?
    val iceBreakInMinutes: Int?
    val id: Int?
    val performanceDateTime: String?
    val performanceId: String?
    val releaseTypeName: String?
    val shopUrl: String?
    val weekFilmSortOrderPrio: Int?
    val weekFilmType: String?
    val is3D: Boolean?
    val is4DX: Boolean?
    val isAtmos: Boolean?
    val isDigital: Boolean?
    val isEvent: Boolean?
    val isExtreme: Boolean?
    val isGoldClass: Boolean?
    val isIMAX: Boolean?
    val isKids: Boolean?
    val isLive: Boolean?
    val isOV: Boolean?
    val isReald3d: Boolean?
    val isScreenX: Boolean?
    val isUltimate: Boolean?
}
