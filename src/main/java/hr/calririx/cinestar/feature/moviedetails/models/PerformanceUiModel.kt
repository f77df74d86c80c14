/*
 * Holds a single performance as strings, with only centerId kept as an integer.
 */
package hr.calririx.cinestar.feature.moviedetails.models

data class PerformanceUiModel(

    val type: String,
    val date: String,
    val time: String,
    val theater: String,
    val centerId: Int,
    val performanceId: String,
    val url: String
)
