/*
 * Carries one film's catalogue data as an immutable value that implements the FilmModel contract,
 * so code that expects a FilmModel can receive this concrete type. Every property is nullable, and
 * most default to zero, an empty string, false or an empty list, so callers can build it from
 * partial data by naming only the arguments they have. As a data class it supplies equals,
 * hashCode, copy and toString over all constructor properties, including the nested performance,
 * center, custom-field and release lists. No property is computed from another here, so each flag
 * holds exactly the value it was given.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmReleaseModel
import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel

/**
 * Only lengthInMinutes, originalTitle and announcement lack defaults, so every construction must
 * pass them, though null is accepted for each. A default applies only when an argument is omitted,
 * and an explicit null stays null, so readers must still handle null for every field. For example,
 * FilmModelImpl(lengthInMinutes = 120, originalTitle = null, announcement = true) yields id 0,
 * name "", isIMAX false and an empty performances list. Equality also compares lastUpdate, so two
 * otherwise identical films with different lastUpdate values are unequal, and copy(lastUpdate =
 * ...) changes only that field.
 */
data class FilmModelImpl(
                         override val id: Int? = 0,
                         override val filmNumber: Int? = 0,
                         override val filmId: String? = "",
                         override val name: String? = "",
                         override val title: String? = "",
                         override val lengthInMinutes: Int?,
                         override val originalTitle: String?,
                         override val synopsis: String? = "",
                         override val genre: String? = "",
                         override val director: String? = "",
                         override val cast: String? = "",
                         override val country: String? = "",
                         override val imageUrl: String? = "",
                         override val url: String? = "",
                         override val nationwideStart: String? = "",
                         override val ageRating: String? = "",
                         override val posterUrl: String? = "",
                         override val productionYear: String? = "",
                         override val fullUrl: String? = "",
                         override val bannerUrl: String? = "",
                         override val backgroundUrl: String? = "",
                         override val trailerUrl: String? = "",
                         override val vastUrl: String? = "",
                         override val commercialUrl: String? = "",
                         override val commercialLink: String? = "",
                         override val commercialSkip: Int? = 0,
                         override val event: String? = "",
                         override val eventColor: String? = "",
                         override val exception: String? = "",
                         override val announcement: Boolean?,
                         override val isAnnouncementMonth: Boolean? = false,
                         override val isAnnouncementGoldClass: Boolean? = false,
                         override val isGoldClass: Boolean? = false,
                         override val isAnnouncementIMAX: Boolean? = false,
                         override val isIMAX: Boolean? = false,
                         override val isAnnouncementReald3d: Boolean? = false,
                         override val isReald3d: Boolean? = false,
                         override val isAnnouncement4DX: Boolean? = false,
                         override val is4DX: Boolean? = false,
                         override val isAnnouncementScreenX: Boolean? = false,
                         override val isScreenX: Boolean? = false,
                         override val isUltimate: Boolean? = false,
                         override val isEvent: Boolean? = false,
                         override val isAnnouncementAtmos: Boolean? = false,
                         override val isAtmos: Boolean? = false,
                         override val isAnnouncementKids: Boolean? = false,
                         override val isKids: Boolean? = false,
                         override val isAnnouncementLive: Boolean? = false,
                         override val isLive: Boolean? = false,
                         override val isOV: Boolean? = false,
                         override val isExtreme: Boolean? = false,
                         override val premiere: Boolean? = false,
                         override val presale: Boolean? = false,
                         override val sortOrder: Int? = 0,
                         override val performances: List<PerformancesModel>? = listOf(),
                         override val centers: List<FilmCenterModel>? = listOf(),
                         override val customFields: List<CustomFieldsModel>? = listOf(),
                         override val filmReleases: List<FilmReleaseModel>? = listOf(),
                         override val lastUpdate: Long? = 0
): FilmModel
