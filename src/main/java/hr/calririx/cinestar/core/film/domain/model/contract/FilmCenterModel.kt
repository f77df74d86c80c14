/*
 * Describes a cinema center by city, country, coordinates, names, currency, default culture and
 * timezone, and every property may be null.
 */
package hr.calririx.cinestar.core.film.domain.model.contract

interface FilmCenterModel {
    val cityName: String?
    val countryCode: String?
    val currencyCode: String?
    val defaultCulture: String?
    val filmId: String?
    val id: Int?
    val latitude: Double?
    val longitude: Double?
    val name: String?
    val shortName: String?
    val smartName: String?
    val timezone: String?
    val winticketId: String?
}
