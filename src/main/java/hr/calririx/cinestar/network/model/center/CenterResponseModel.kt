/*
 * Decodes a cinema center record from a serialized payload with kotlinx.serialization and exposes
 * it through the CenterModel contract, so code that reads centers need not depend on the wire
 * format.
 */
package hr.calririx.cinestar.network.model.center

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and has a default, so a payload that lacks any key still decodes,
 * leaving that field null, or false for isDefaultCenter. The last two properties have no
 * SerialName, so their keys are their Kotlin names. All other keys must match the SerialName
 * strings exactly, including case. Being a data class, equality compares every field, lastUpdate
 * included.
 */
@Serializable
data class CenterResponseModel(
    @SerialName("Id")
    override val id: Int? = null,
    @SerialName("Name2")
    override val name2: String? = null,
    @SerialName("Formati")
    override val formats: String? = null,
    @SerialName("FormatiSort")
    override val formatsSort: List<String>? = null,
    @SerialName("Dvorana")
    override val theater: String? = null,
    @SerialName("MobileName")
    override val mobileName: String? = null,
    @SerialName("SortNivo")
    override val sortLevel: Int? = null,
    @SerialName("IsExtreme")
    override val isExtreme: Boolean? = null,
    @SerialName("IsReald3d")
    override val isReald3d: Boolean? = null,
    @SerialName("IsIMAX")
    override val isIMAX: Boolean? = null,
    @SerialName("IsGoldClass")
    override val isGoldClass: Boolean? = null,
    @SerialName("Is4DX")
    override val is4DX: Boolean? = null,
    @SerialName("IsScreenX")
    override val isScreenX: Boolean? = null,
    @SerialName("IsUltimate")
    override val isUltimate: Boolean? = null,
    @SerialName("Name")
    override val name: String? = null,
    @SerialName("Timezone")
    override val timezone: String? = null,
    @SerialName("CityName")
    override val cityName: String? = null,
    @SerialName("WinticketId")
    override val winticketId: String? = null,
    @SerialName("Longitude")
    override val longitude: Double? = null,
    @SerialName("Latitude")
    override val latitude: Double? = null,
    @SerialName("CurrencyCode")
    override val currencyCode: String? = null,
    @SerialName("ShortName")
    override val shortName: String? = null,
    @SerialName("CountryCode")
    override val countryCode: String? = null,
    @SerialName("DefaultCulture")
    override val defaultCulture: String? = null,
    override val lastUpdate: Long? = null,
    override val isDefaultCenter: Boolean? = false,
) : CenterModel
