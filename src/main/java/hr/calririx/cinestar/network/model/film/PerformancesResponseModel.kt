/*
 * Holds one performance entry decoded from JSON, with each PascalCase key bound to a property by
 * its SerialName. The class implements the PerformancesModel contract, so code that works through
 * that interface reads these values without depending on the serialization layer.
 */
package hr.calririx.cinestar.network.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a response that omits a key still decodes,
 * leaving that property null; callers must handle null for every field, including the Boolean
 * format flags, where null is distinct from false. SerialName strings must match the JSON keys
 * exactly, including casing such as WeekfilmSortOrderPrio, which differs from its property name,
 * and Izuzetak, which maps to exception. As a data class, equality and hashing compare all
 * properties.
 */
@Serializable
data class PerformancesResponseModel(
    @SerialName("Id")
    override val id: Int? = null,

    @SerialName("CenterId")
    override val centerId: Int? = null,

    @SerialName("FilmId")
    override val filmId: String? = null,

    @SerialName("PerformanceId")
    override val performanceId: String? = null,

    @SerialName("PerformanceDateTime")
    override val performanceDateTime: String? = null,

    @SerialName("CinemaDate")
    override val cinemaDate: String? = null,

    @SerialName("AuditoriumName")
    override val auditoriumName: String? = null,

    @SerialName("AuditoriumNumber")
    override val auditoriumNumber: String? = null,

    @SerialName("ReleaseTypeName")
    override val releaseTypeName: String? = null,

    @SerialName("ShopUrl")
    override val shopUrl: String? = null,

    @SerialName("Is3D")
    override val is3D: Boolean? = null,

    @SerialName("IsGoldClass")
    override val isGoldClass: Boolean? = null,

    @SerialName("IsIMAX")
    override val isIMAX: Boolean? = null,

    @SerialName("IsReald3d")
    override val isReald3d: Boolean? = null,

    @SerialName("Is4DX")
    override val is4DX: Boolean? = null,

    @SerialName("IsScreenX")
    override val isScreenX: Boolean? = null,

    @SerialName("IsEvent")
    override val isEvent: Boolean? = null,

    @SerialName("IsAtmos")
    override val isAtmos: Boolean? = null,

    @SerialName("IsKids")
    override val isKids: Boolean? = null,

    @SerialName("IsLive")
    override val isLive: Boolean? = null,

    @SerialName("IsOV")
    override val isOV: Boolean? = null,

    @SerialName("IsExtreme")
    override val isExtreme: Boolean? = null,

    @SerialName("IsUltimate")
    override val isUltimate: Boolean? = null,

    @SerialName("IsDigital")
    override val isDigital: Boolean? = null,

    @SerialName("IceBreakInMinutes")
    override val iceBreakInMinutes: Int? = null,

    @SerialName("WeekFilmType")
    override val weekFilmType: String? = null,

    @SerialName("WeekfilmSortOrderPrio")
    override val weekFilmSortOrderPrio: Int? = null,

    @SerialName("Event")
    override val event: String? = null,

    @SerialName("Izuzetak")
    override val exception: String? = null,
) : PerformancesModel
