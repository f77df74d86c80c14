/*
 * Keeps the city and only the center's Int, or null without a center.
 */
package hr.calririx.cinestar.feature.home.viewmodel

internal class FilmsZip {
    suspend operator fun invoke(city: String, center: Pair<Int, String>?): Pair<String, Int?> = Pair(city, center?.first)
}
