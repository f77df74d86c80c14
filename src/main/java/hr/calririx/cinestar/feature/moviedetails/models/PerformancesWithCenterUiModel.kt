/*
 * Groups a nullable performance list with a nullable cinema, so callers must check both.
 */
package hr.calririx.cinestar.feature.moviedetails.models

data class PerformancesWithCenterUiModel(

    val performancesList: List<PerformanceUiModel>?,
    val cinema: CinemaUiModel?
)
