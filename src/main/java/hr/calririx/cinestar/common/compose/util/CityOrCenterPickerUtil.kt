/*
 * Prefers a non-empty center, otherwise the city, with a null city becoming empty text.
 */
package hr.calririx.cinestar.common.compose.util

object CityOrCenterPickerUtil {
    fun setCityOrCenter(city: String?, center: String?) =
        when {
            !center.isNullOrEmpty() -> center
            else -> city.orEmpty()
        }
}
