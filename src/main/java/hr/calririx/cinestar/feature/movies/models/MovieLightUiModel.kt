/*
 * Holds one movie's summary fields, mostly as display strings with an optional type, so code that
 * takes MovieLightUiModelContract can accept it.
 */
package hr.calririx.cinestar.feature.movies.models

import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.common.compose.models.contracts.MovieLightUiModelContract

/**
 * As a data class, equality compares all ten fields, so entries sharing an id but differing in any
 * text are unequal.
 */
data class MovieLightUiModel(
    override val id: Int,
    override val filmNumber: Int,
    override val bannerUrl: String,
    override val type: MovieTypeUiModel?,
    override val name: String,
    override val originalName: String,
    override val length: String,
    override val age: String,
    override val genre: String,
    override val showingStartDate: String
) : MovieLightUiModelContract
