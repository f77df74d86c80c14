/*
 * Adapts a collector of picked centers to accept MoviesUiState values, forwarding only each
 * state's nullable pickedCenter pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilmForCityChangeCenterCollector(private val collector: FlowCollector<kotlin.Pair<kotlin.Int, kotlin.String>?>) : FlowCollector<MoviesUiState> {
    override suspend fun emit(value: MoviesUiState) = collector.emit(value.pickedCenter)
}
