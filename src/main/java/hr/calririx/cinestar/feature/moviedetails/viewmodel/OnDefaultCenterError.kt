/*
 * Drops errors from a flow of nullable Int-String pairs without emitting anything.
 */
package hr.calririx.cinestar.feature.moviedetails.viewmodel

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onDefaultCenterError(collector: FlowCollector<Pair<Int, String>?>, e: Throwable) {
}
