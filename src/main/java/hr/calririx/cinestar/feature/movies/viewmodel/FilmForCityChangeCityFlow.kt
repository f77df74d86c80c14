/*
 * Exposes a MoviesUiState flow as a flow of picked cities; every collect subscribes upstream anew
 * and routes each state through FilmForCityChangeCityCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilmForCityChangeCityFlow(private val upstream: Flow<MoviesUiState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = upstream.collect(FilmForCityChangeCityCollector(collector))
}
