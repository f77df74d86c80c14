/*
 * Gives a seating area's price, currency and advance-sale-fee inclusion, all nullable.
 */
package hr.calririx.cinestar.core.film.domain.model.contract

interface SeatingAreaModel {
    val currencyCode: String?
    val customFields: List<CustomFieldsModel>?
    val price: Double?
    val priceIncludesAdvanceSaleFee: Boolean?
    val seatingAreaId: Int?
}
