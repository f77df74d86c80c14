/*
 * Private suspending handler for a collector of performance lists; it receives a throwable and
 * emits nothing.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import hr.calririx.cinestar.core.film.domain.model.contract.PerformancesWithCenterModel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<PerformancesWithCenterModel>>.onPerformancesError(e: Throwable) {

}
