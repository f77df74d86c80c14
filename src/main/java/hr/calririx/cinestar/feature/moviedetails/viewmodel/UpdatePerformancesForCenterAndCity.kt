/*
 * Builds the shown performances list with the default center's entry first, then the other list's
 * entries for non-default centers, each mapped with its center's name2 from centerList. Nothing
 * changes unless both lists are non-empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import kotlinx.coroutines.flow.update

internal suspend fun MovieDetailsViewModel.updatePerformancesForCenterAndCity(
    performancesDefaultCenter: List<PerformancesWithCenterModel>?,
    performancesDefaultOtherCenters: List<PerformancesWithCenterModel>?,
) {
    if (!performancesDefaultCenter.isNullOrEmpty() && !performancesDefaultOtherCenters.isNullOrEmpty()) {
        val selectedList = mutableListOf<PerformancesWithCenterModel>()
        // With no match the catch leaves selectedList empty, so only the other centers are shown.
        try {
            // add default center at first position;
            // first() throws when no performance matches the default center;
            selectedList.add(performancesDefaultCenter.first { it.centerModel?.id == defaultCenter.value?.first })
        } catch (e: Exception) { }

        // add the remaining centers;
        selectedList.addAll(performancesDefaultOtherCenters.filter { it.centerModel?.id != defaultCenter.value?.first })

        _uiState.update {
            // A center not found in centerList is mapped with an empty name rather than dropped.
            it.copy(
                performancesList = selectedList.map { models ->
                    performancesUiModelMapper.map(
                        models,
                        it.centerList.firstOrNull { center -> center.id == models.centerModel?.id }?.name2 ?: ""
                    )
                }
            )
        }
    }
}
