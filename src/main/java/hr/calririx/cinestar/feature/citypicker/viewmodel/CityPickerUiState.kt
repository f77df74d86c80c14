/*
 * Picker state starts with an empty city string, no center pair and a loading result.
 */
package hr.calririx.cinestar.feature.citypicker.viewmodel

import hr.calririx.cinestar.common.compose.Result

data class CityPickerUiState(
    val pickedCity: String? = "",
    val pickedCenter: Pair<Int, String>? = null,
    val state: Result = Result.Loading
)
