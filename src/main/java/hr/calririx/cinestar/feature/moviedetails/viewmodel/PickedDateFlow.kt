/*
 * Turns a MovieDetailsUiState flow into a flow of picked dates by wrapping each downstream
 * collector in a PickedDateCollector.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.models.DateUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickedDateFlow(private val source: Flow<MovieDetailsUiState>) : Flow<DateUiModel?> {
    override suspend fun collect(collector: FlowCollector<DateUiModel?>) {
        // Each collect call collects source again, and repeated dates are emitted again.
        source.collect(PickedDateCollector(collector))
    }
}
