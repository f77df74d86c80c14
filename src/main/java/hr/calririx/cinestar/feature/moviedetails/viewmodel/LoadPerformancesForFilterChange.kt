/*
 * Reloads the movie details performances after a filter change. A set default center hands off to
 * the center-and-city load. Otherwise a launched collection maps each emitted performance list
 * into UI models and writes it into the view model's shared UI state. The suppressions let this
 * extension reach members of MovieDetailsViewModel that visibility rules would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

private suspend fun MovieDetailsViewModel.loadPerformancesForFilterChange(scope: CoroutineScope) {
    // A set default center takes the center-and-city path and skips the filter query.
    if (defaultCenter.value != null) {
        getPerformancesForCenterAndCity()
    } else {
        // Collection is launched in scope, so this returns before any performances arrive.
        filmUseCase.getPerformanceForFilter(handleFilter(), filmModel)
            .onEach { performancesModelList ->
                _uiState.update { currentState ->
                    currentState.copy(performancesList = performancesModelList?.map { performanceModel ->
                        // Center name is taken from the loaded center list, empty when not found
                        val center = currentState.centerList.find { centerModel ->
                            centerModel.id == performanceModel.centerModel?.id
                        }
                        // centerList is read inside update, so each emission uses the centers
                        // present at that moment, not those at launch. A null emission stores
                        // null, while a failure stores an empty list.
                        performancesUiModelMapper.map(performanceModel, center?.name2.orEmpty())
                    })
                }
            }
            .cancellable()
            .catch {
                // Any upstream failure replaces earlier results with an empty list instead of
                // keeping them.
                _uiState.update { currentState ->
                    currentState.copy(performancesList = emptyList())
                }
            }
            .launchIn(scope)
    }
}
