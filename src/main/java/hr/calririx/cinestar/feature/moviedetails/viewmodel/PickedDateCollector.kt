/*
 * Passes the picked date of each MovieDetailsUiState on to a downstream collector, null included.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.common.compose.models.DateUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class PickedDateCollector<T>(private val downstream: FlowCollector<DateUiModel?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a MovieDetailsUiState, or the cast throws ClassCastException.
        return downstream.emit((value as MovieDetailsUiState).pickedDate)
    }
}
