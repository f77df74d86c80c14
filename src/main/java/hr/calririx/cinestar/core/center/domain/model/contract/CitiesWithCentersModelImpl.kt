/*
 * Data-class implementation of the city-with-centers contract, giving value equality and copying.
 */
package hr.calririx.cinestar.core.center.domain.model.contract

data class CitiesWithCentersModelImpl(
    override val cityName: String?,
    override val centerList: List<CenterLiteModel>?
) : CitiesWithCentersModel
