/*
 * Minimal home-screen movie card that implements the shared compose contract. Its type may be
 * null.
 */
package hr.calririx.cinestar.feature.home.models

import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel
import hr.calririx.cinestar.common.compose.models.contracts.MovieLightestUiModelContract

data class MovieLightestUiModel(
    override val id: Int,
    override val filmNumber: Int,
    override val bannerUrl: String,
    override val type: MovieTypeUiModel?
) : MovieLightestUiModelContract
