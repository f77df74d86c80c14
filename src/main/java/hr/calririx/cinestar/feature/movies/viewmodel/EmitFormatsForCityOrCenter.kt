@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards the formats for the selected city and center into the collector.
internal suspend inline fun FlowCollector<Any?>.emitFormatsForCityOrCenter(mvvm: MoviesViewModel, pair: Pair<String, Int?>) {
    // Suspends until the formats flow completes, re-emitting each of its values here.
    emitAll(mvvm.centerUseCase.getFormatsForCityOrCenter(pair.first, pair.second))
}
