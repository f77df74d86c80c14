/*
 * Passes the center list of each MovieDetailsUiState it receives on to a downstream collector,
 * once per state.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.coroutines.flow.FlowCollector

internal class CenterListCollector<T>(private val downstream: FlowCollector<List<CenterModel>>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a MovieDetailsUiState, or the cast throws ClassCastException.
        return downstream.emit((value as MovieDetailsUiState).centerList)
    }
}
