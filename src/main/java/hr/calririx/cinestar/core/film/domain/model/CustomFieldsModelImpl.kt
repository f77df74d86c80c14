/*
 * Holds one named, typed custom field tied to a film and a performance, and each nullable field
 * defaults to an empty string.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel

data class CustomFieldsModelImpl(
	override val filmId: String? = "",
	override val performanceId: String? = "",
	override val name: String? = "",
	override val type: String? = "",
	override val value: String? = "",
) : CustomFieldsModel
