/*
 * Holds one cinema centre linked to a film by filmId, with its place, timezone, currency and
 * naming data. Every property is nullable but defaults to an empty string, zero or 0.0.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel

data class FilmCenterModelImpl(
	override val filmId: String? = "",
	override val id: Int? = 0,
	override val name: String? = "",
	override val timezone: String? = "",
	override val cityName: String? = "",
	override val winticketId: String? = "",
	override val longitude: Double? = 0.0,
	override val latitude: Double? = 0.0,
	override val currencyCode: String? = "",
	override val shortName: String? = "",
	override val countryCode: String? = "",
	override val defaultCulture: String? = "",
	override val smartName: String? = "",

	) : FilmCenterModel
