/*
 * Decodes a JSON record of a cinema center linked to a film with kotlinx.serialization and exposes
 * it through the FilmCenterModel contract, so other code reads it without depending on the network
 * shape.
 */
package hr.calririx.cinestar.network.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.FilmCenterModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName maps a capitalized JSON key such as "CityName" onto its property. Because every
 * field is nullable with a null default, an absent key yields null, and an empty object decodes to
 * an instance with all fields null.
 */
@Serializable
data class FilmCenterResponseModel(
    @SerialName("FilmId") override val filmId: String? = null,
    @SerialName("Id") override val id: Int? = null,
    @SerialName("Name") override val name: String? = null,
    @SerialName("Timezone") override val timezone: String? = null,
    @SerialName("CityName") override val cityName: String? = null,
    @SerialName("WinticketId") override val winticketId: String? = null,
    @SerialName("Longitude") override val longitude: Double? = null,
    @SerialName("Latitude") override val latitude: Double? = null,
    @SerialName("CurrencyCode") override val currencyCode: String? = null,
    @SerialName("ShortName") override val shortName: String? = null,
    @SerialName("CountryCode") override val countryCode: String? = null,
    @SerialName("DefaultCulture") override val defaultCulture: String? = null,
    @SerialName("SmartName") override val smartName: String? = null
) : FilmCenterModel
