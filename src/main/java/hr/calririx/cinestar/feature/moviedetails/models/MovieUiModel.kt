package hr.calririx.cinestar.feature.moviedetails.models

import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.common.compose.models.contracts.MovieLightUiModelContract

/**
 * Implements MovieLightUiModelContract through the overridden fields. videoUrl, fullUrl,
 * description, director and cast exist only on this class. Type may be null, so readers must
 * handle its absence.
 */
data class MovieUiModel(
    override val id: Int,
    override val filmNumber: Int,
    override val name: String, // Name of the movie.
    override val originalName: String, // Original name of the movie.
    override val length: String, // Duration of the movie.
    override val bannerUrl: String, // Banner URL of the movie.
    override val type: MovieTypeUiModel?,
    override val genre: String,
    override val age: String,
    override val showingStartDate: String,
    val videoUrl: String,
    val fullUrl: String,
    val description: String,
    val director: String,
    val cast: String
) : MovieLightUiModelContract
