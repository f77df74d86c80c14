/*
 * Responds to a flow error by resetting the UI state's performances list to empty, while copy
 * keeps every other state field unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun MovieDetailsViewModel.clearPerformancesForCenterAndCity(
    collector: FlowCollector<*>,
    e: Throwable
) {
    _uiState.update {
        it.copy(
            performancesList = emptyList()
        )
    }
}
