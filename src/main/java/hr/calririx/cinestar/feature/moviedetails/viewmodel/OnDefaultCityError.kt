/*
 * Drops errors from a String flow without emitting or updating any state.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onDefaultCityError(
    collector: FlowCollector<String>,
    e: Throwable
) {
}
