/*
 * Takes a failure on a flow of center lists and drops it, emitting nothing and changing no state.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.center.domain.model.contract.CenterModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onCentersForCityError(
    collector: FlowCollector<List<CenterModel>>,
    e: Throwable
) {
}
