/*
 * Narrows each incoming MoviesUiState to its pickedCity, emitting that nullable string downstream
 * unchanged, duplicates included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilmForCityChangeCityCollector(private val collector: FlowCollector<String?>) : FlowCollector<MoviesUiState> {
    override suspend fun emit(value: MoviesUiState) = collector.emit(value.pickedCity)
}
