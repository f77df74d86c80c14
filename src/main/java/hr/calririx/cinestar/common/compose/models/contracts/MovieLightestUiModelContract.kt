/*
 * Smallest movie contract: two integer identifiers, a banner URL string and an optional
 * MovieTypeUiModel.
 */
package hr.calririx.cinestar.common.compose.models.contracts

import hr.calririx.cinestar.common.compose.models.MovieTypeUiModel

interface MovieLightestUiModelContract {
    val id: Int
    val filmNumber: Int
    val bannerUrl: String
    val type: MovieTypeUiModel?
}
