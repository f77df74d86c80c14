/*
 * Carries one seating area's price data as a data class implementing SeatingAreaModel, compared by
 * value.
 */
package hr.calririx.cinestar.core.film.domain.model

import hr.calririx.cinestar.core.film.domain.model.contract.CustomFieldsModel
import hr.calririx.cinestar.core.film.domain.model.contract.SeatingAreaModel

/**
 * Omitted arguments default to non-null values such as 0, 0.0, false and an empty list, yet every
 * property still accepts an explicit null.
 */
data class SeatingAreaModelImpl(
    override val seatingAreaId: Int? = 0,
    override val priceIncludesAdvanceSaleFee: Boolean? = false,
    override val price: Double? = 0.0,
    override val currencyCode: String? = "",
    override val customFields: List<CustomFieldsModel>? = emptyList()
) : SeatingAreaModel
