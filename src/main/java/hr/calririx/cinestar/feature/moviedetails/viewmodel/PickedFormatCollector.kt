/*
 * Passes the picked format of each MovieDetailsUiState on to a downstream collector, null
 * included.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.enums.FormatTypeEnum
import kotlinx.coroutines.flow.FlowCollector

internal class PickedFormatCollector<T>(private val downstream: FlowCollector<FormatTypeEnum?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a MovieDetailsUiState, or the cast throws ClassCastException.
        return downstream.emit((value as MovieDetailsUiState).pickedFormat)
    }
}
