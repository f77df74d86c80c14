/*
 * Builds a fixed map from format label to Boolean for a performance's screening formats.
 */
package hr.calririx.cinestar.feature.moviedetails.mapper

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesModel

class PerformanceModelToFilmFormatMapMapper {

    fun map(origin: PerformancesModel) = mapOf(
        "4DX" to (origin.is4DX == true),
        "IMAX" to (origin.isIMAX == true),
        "ScreenX" to (origin.isScreenX == true),
        "GoldClass" to (origin.isGoldClass == true),
        "Extreme" to (origin.isExtreme == true),
        "Reald3d" to (origin.isReald3d == true),
        "Ultimate" to (origin.isUltimate == true)
    )
}
