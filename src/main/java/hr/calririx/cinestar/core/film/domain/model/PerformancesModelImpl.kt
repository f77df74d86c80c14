/*
 * Holds one screening's details as an immutable value that implements PerformancesModel, with
 * every property nullable and defaulted so instances can be built from any subset of named
 * arguments.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel

/**
 * Omitted arguments get non-null defaults (0, empty string, false), but an explicit null is still
 * accepted, so readers must handle null. Being a data class, equality, hashing and copy cover
 * every property, and date-times stay unparsed strings.
 */
data class PerformancesModelImpl(
    override val id: Int? = 0,
    override val centerId: Int? = 0,
    override val filmId: String? = "",
    override val performanceId: String? = "",
    override val performanceDateTime: String? = "",
    override val cinemaDate: String? = "",
    override val auditoriumName: String? = "",
    override val auditoriumNumber: String? = "",
    override val releaseTypeName: String? = "",
    override val shopUrl: String? = "",
    override val is3D: Boolean? = false,
    override val isDigital: Boolean? = false,
    override val iceBreakInMinutes: Int? = 0,
    override val weekFilmType: String? = "",
    override val weekFilmSortOrderPrio: Int? = 0,
    override val event: String? = "",
    override val exception: String? = "",
    override val isGoldClass: Boolean? = false,
    override val isIMAX: Boolean? = false,
    override val isReald3d: Boolean? = false,
    override val is4DX: Boolean? = false,
    override val isScreenX: Boolean? = false,
    override val isEvent: Boolean? = false,
    override val isAtmos: Boolean? = false,
    override val isKids: Boolean? = false,
    override val isLive: Boolean? = false,
    override val isOV: Boolean? = false,
    override val isExtreme: Boolean? = false,
    override val isUltimate: Boolean? = false
): PerformancesModel
