/*
 * Holds a city's numeric id and its display name for the UI.
 */
package hr.calririx.cinestar.common.compose.models

data class CityUiModel(val id: Int, val name: String)
