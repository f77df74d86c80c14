/*
 * Carries the full set of center fields for CenterModel as an immutable data class. Every property
 * is nullable, and all but id default to an empty string, zero, false or an empty list.
 */
package hr.calririx.cinestar.core.center.domain.model

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel

/**
 * Only id must be passed. Since the defaults are non-null, a property is null only when a caller
 * passes null. Equality compares all twenty-six properties, so two centers with the same id but a
 * different lastUpdate are not equal.
 */
data class CenterModelImpl(
    override val id: Int?,
    override val name2: String? = "",
    override val formats: String? = "",
    override val formatsSort: List<String>? = emptyList(),
    override val theater: String? = "",
    override val sortLevel: Int? = 0,
    override val isExtreme: Boolean? = false,
    override val isReald3d: Boolean? = false,
    override val isIMAX: Boolean? = false,
    override val isGoldClass: Boolean? = false,
    override val is4DX: Boolean? = false,
    override val isScreenX: Boolean? = false,
    override val isUltimate: Boolean? = false,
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
    override val lastUpdate: Long? = 0L,
    override val isDefaultCenter: Boolean? = false,
    override val mobileName: String? = ""
) : CenterModel
