/*
 * Maps one seating-area entry of a JSON film response onto the SeatingAreaModel contract, reading
 * each PascalCase key into a nullable property.
 */
package hr.calririx.cinestar.network.model.film

import hr.calririx.cinestar.core.film.domain.model.contract.SeatingAreaModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes to null instead of failing
 * deserialization.
 */
@Serializable
data class SeatingAreaResponseModel(
    @SerialName("SeatingAreaId") override val seatingAreaId: Int? = null,
    @SerialName("PriceIncludesAdvanceSaleFee") override val priceIncludesAdvanceSaleFee: Boolean? = null,
    @SerialName("Price") override val price: Double? = null,
    @SerialName("CurrencyCode") override val currencyCode: String? = null,
    @SerialName("CustomFields") override val customFields: List<CustomFieldsResponseModel>? = null,
) : SeatingAreaModel
