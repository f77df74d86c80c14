/*
 * Builds a SeatingAreaEntity from a SeatingAreaModel. It copies the id, price, currency code and
 * fee-inclusion flag, and maps the nested custom fields item by item through the injected
 * custom-fields mapper.
 */
package hr.calririx.cinestar.database.mappers.film

import hr.calririx.cinestar.core.film.domain.model.contract.SeatingAreaModel
import hr.calririx.cinestar.database.model.film.SeatingAreaEntity
import hr.calririx.cinestar.database.util.DatabaseUtil

class SeatingAreaModelToSeatingAreaEntityMapper(
    private val customFieldsEntityMapper: CustomFieldsModelToCustomFieldsEntityMapper
) {

    fun map(origin: SeatingAreaModel): SeatingAreaEntity {
        val seatingAreaEntity: SeatingAreaEntity = SeatingAreaEntity()

        seatingAreaEntity.seatingAreaId = origin.seatingAreaId
        seatingAreaEntity.priceIncludesAdvanceSaleFee = origin.priceIncludesAdvanceSaleFee
        // price and currencyCode are copied together so the amount keeps the currency it was
        // quoted in; no conversion or fee adjustment is applied.
        seatingAreaEntity.price = origin.price
        seatingAreaEntity.currencyCode = origin.currencyCode
        seatingAreaEntity.customFields = DatabaseUtil.toRealmListOrEmpty(origin.customFields?.map {
            customFieldsEntityMapper.map(it)
        })

        return seatingAreaEntity
    }
}
