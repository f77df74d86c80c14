/*
 * Groups lightweight center references under a city name; both may be null.
 */
package hr.calririx.cinestar.core.center.domain.model.contract

interface CitiesWithCentersModel {
    val cityName: String?
    val centerList: List<CenterLiteModel>?
}
