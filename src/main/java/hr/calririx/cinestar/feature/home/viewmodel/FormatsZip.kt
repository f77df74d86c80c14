/*
 * Reduces a city and an optional center pair to the city plus the center's Int.
 */
package hr.calririx.cinestar.feature.home.viewmodel

internal class FormatsZip {
    suspend operator fun invoke(city: String, center: Pair<Int, String>?): Pair<String, Int?> = Pair(city, center?.first)
}
