/*
 * Actions for the city picker: a click on a city, or a click on a center that also carries the
 * city.
 */
package hr.calririx.cinestar.feature.citypicker.viewmodel

import hr.calririx.cinestar.core.center.domain.model.contract.CenterLiteModel

sealed interface CityPickerActions {
    data class OnCityClicked(val city: String) : CityPickerActions

    data class OnCenterClicked(val city: String, val center: CenterLiteModel) : CityPickerActions
}
