/*
 * Assembles a cinema's performances for the UI, sending each performance through
 * PerformancesModelToPerformanceUiModelMapper and the center through
 * FilmCenterModelToCinemaUiModelMapper.
 */
package hr.calririx.cinestar.feature.moviedetails.mapper

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import hr.calririx.cinestar.feature.moviedetails.models.PerformancesWithCenterUiModel

class PerformancesWithCenterModelToPerformancesUiModelMapper(
    private val performanceUiModelMapper: PerformancesModelToPerformanceUiModelMapper,
    private val filmCenterModelToCinemaUiModel: FilmCenterModelToCinemaUiModelMapper
) {

    fun map(origin: PerformancesWithCenterModel, centerName: String) = PerformancesWithCenterUiModel(
        performancesList = origin.performanceList?.map(performanceUiModelMapper::map),
        cinema = origin.centerModel?.let {
            filmCenterModelToCinemaUiModel.map(it, centerName)
        }
    )
}
