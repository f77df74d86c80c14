/*
 * Holds one release of a film, with its type number and name and its custom fields. Each property
 * is nullable and defaults to empty or zero.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import hr.calririx.cinestar.core.film.domain.model.contract.FilmReleaseModel

data class FilmReleaseModelImpl(
	override val filmId: String? = "",
	override val filmReleaseId: String? = "",
	override val releaseTypeNumber: Int? = 0,
	override val releaseTypeName: String? = "",
	override val customFields: List<CustomFieldsModel>? = emptyList(),
) : FilmReleaseModel
