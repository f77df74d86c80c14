/*
 * Turns a MovieDetailsUiState flow into a flow of picked formats by wrapping each downstream
 * collector in a PickedFormatCollector.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PickedFormatFlow(private val source: Flow<MovieDetailsUiState>) : Flow<FormatTypeEnum?> {
    override suspend fun collect(collector: FlowCollector<FormatTypeEnum?>) {
        // Each collect call collects source again, and an unchanged format is emitted once per
        // upstream state.
        source.collect(PickedFormatCollector(collector))
    }
}
