/*
 * Error handler for the cities flow that drops the throwable and emits no fallback cities.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package hr.calririx.cinestar.feature.movies.viewmodel

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal suspend fun FlowCollector<kotlin.collections.List<hr.calririx.cinestar.core.center.domain.model.contract.CitiesWithCentersModel>>.citiesCatch(e: Throwable) {
}
