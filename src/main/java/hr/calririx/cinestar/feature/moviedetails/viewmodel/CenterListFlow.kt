/*
 * Turns a MovieDetailsUiState flow into a flow of its center lists by wrapping each downstream
 * collector in a CenterListCollector.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CenterListFlow(private val source: Flow<MovieDetailsUiState>) : Flow<List<CenterModel>> {
    override suspend fun collect(collector: FlowCollector<List<CenterModel>>) {
        // Each collect call collects source again, and unchanged lists are emitted again because
        // nothing filters out repeats.
        source.collect(CenterListCollector(collector))
    }
}
