/*
 * Drops errors from a String-to-Boolean map flow without emitting anything.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onGetFilmByIdError(
    collector: FlowCollector<Map<String, Boolean>>,
    e: Throwable
) {
}
