/*
 * Pairs a cinema's integer id with its name as immutable data.
 */
package hr.calririx.cinestar.feature.moviedetails.models

data class CinemaUiModel(

    val id: Int,
    val name: String
)
