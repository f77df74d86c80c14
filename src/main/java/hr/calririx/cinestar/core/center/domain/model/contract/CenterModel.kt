/*
 * Read-only contract for a full cinema center: identifiers, display names, supported formats and
 * their sort order, locale, currency, timezone, coordinates, last update, city and per-format
 * flags. Every property is nullable, so callers must handle absent values.
 */
package hr.calririx.cinestar.core.center.domain.model.contract

interface CenterModel {
    val id: Int?
    val winticketId: String?
    val name: String?
    val name2: String?
    val shortName: String?
    val mobileName: String?
    val formats: String?
    val formatsSort: List<String>?
    val countryCode: String?
    val currencyCode: String?
    val timezone: String?
    val defaultCulture: String?
    val theater: String?
    val sortLevel: Int?
    val latitude: Double?
    val longitude: Double?
    val lastUpdate: Long?
    val cityName: String?
    val isUltimate: Boolean?
    val isExtreme: Boolean?
    val isGoldClass: Boolean?
    val isScreenX: Boolean?
    val is4DX: Boolean?
    val isIMAX: Boolean?
    val isReald3d: Boolean?
    val isDefaultCenter: Boolean?
}
