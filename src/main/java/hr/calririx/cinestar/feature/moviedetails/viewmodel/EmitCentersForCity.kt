@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update

/**
 * The UI state gets the city before any center is emitted. emitAll suspends until the city's
 * centers flow completes.
 */
internal suspend fun MovieDetailsViewModel.emitCentersForCity(
    collector: FlowCollector<List<CenterModel>>,
    city: String
) {
    /* inform UI which city we filter by... */
    _uiState.update { oldState ->
        oldState.copy(
            cityName = city
        )
    }

    /* ... then emit centers in collector itself */
    collector.emitAll(centerUseCase.getCentersForCity(city))
}
